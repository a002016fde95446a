// Stand-in for the PickerView library's OnTimeSelectChangeListener (not served by a registry).
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
