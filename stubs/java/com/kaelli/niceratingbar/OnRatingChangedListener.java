// Stand-in for NiceRatingBar's OnRatingChangedListener (NiceRatingBar is not served by a
// registry).
package com.kaelli.niceratingbar;

public interface OnRatingChangedListener {
    void onRatingChanged(float rating);
}
