// Stand-in for the app's row holder base on BaseRecyclerViewAdapterHelper 2.x, under its
// obfuscated name (the library is not served by a registry).
package q4;

import android.view.View;

public class c_2 extends o3.b_2 {
    public c_2(View view) {
        super(view);
    }
}
