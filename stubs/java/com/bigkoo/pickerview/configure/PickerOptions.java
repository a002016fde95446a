// Stand-in for the PickerView library's PickerOptions (not served by a registry): what a builder
// collects for the picker it builds.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

public class PickerOptions {
    public final Context context;
    public OnTimeSelectListener timeSelectListener;
    public OnTimeSelectChangeListener timeSelectChangeListener;
    public OnOptionsSelectListener optionsSelectListener;
    public View.OnClickListener cancelListener;
    public boolean[] type = {true, true, true, false, false, false};
    public String titleText = "";
    public int submitColor = 0xFF057DFF;
    public int cancelColor = 0xFF057DFF;
    public int titleColor = Color.BLACK;
    /** In sp. */
    public int contentTextSize = 18;
    public int itemsVisibleCount = 7;
    public float lineSpacingMultiplier = 2.5f;
    public boolean alphaGradient;
    public boolean isDialog = true;

    /**
     * Takes the context directly, unlike the library's PickerOptions, which is constructed with a
     * build type (time or options picker) and has its context assigned afterwards by the builder.
     */
    public PickerOptions(Context context) {
        this.context = context;
    }
}
