// Stand-in for the PickerView library's TimePickerBuilder (not served by a registry). It also
// carries the obfuscated member names the app calls; what it builds is the time picker under its
// obfuscated name b2.c_2, which is a TimePickerView.
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import b2.c_2;

public class TimePickerBuilder {
    private final PickerOptions options;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        options = new PickerOptions(context);
        options.timeSelectListener = listener;
    }

    public TimePickerBuilder setTimeSelectChangeListener(OnTimeSelectChangeListener listener) {
        options.timeSelectChangeListener = listener;
        return this;
    }

    public TimePickerBuilder setTitleText(String text) {
        options.titleText = text;
        return this;
    }

    /** Which of year, month, day, hour, minute and second get a wheel. */
    public TimePickerBuilder setType(boolean[] type) {
        options.type = type;
        return this;
    }

    public TimePickerBuilder isDialog(boolean isDialog) {
        options.isDialog = isDialog;
        return this;
    }

    public TimePickerBuilder addOnCancelClickListener(View.OnClickListener listener) {
        options.cancelListener = listener;
        return this;
    }

    public TimePickerBuilder setItemVisibleCount(int count) {
        options.itemsVisibleCount = count;
        return this;
    }

    public TimePickerBuilder setLineSpacingMultiplier(float multiplier) {
        options.lineSpacingMultiplier = multiplier;
        return this;
    }

    public TimePickerBuilder isAlphaGradient(boolean gradient) {
        options.alphaGradient = gradient;
        return this;
    }

    public TimePickerView build() {
        return b();
    }

    /** setTimeSelectChangeListener */
    public TimePickerBuilder g(OnTimeSelectChangeListener listener) {
        return setTimeSelectChangeListener(listener);
    }

    /** setTitleText */
    public TimePickerBuilder h(String text) {
        return setTitleText(text);
    }

    /** setType */
    public TimePickerBuilder i(boolean[] type) {
        return setType(type);
    }

    /** isDialog */
    public TimePickerBuilder d(boolean isDialog) {
        return isDialog(isDialog);
    }

    /** addOnCancelClickListener */
    public TimePickerBuilder a(View.OnClickListener listener) {
        return addOnCancelClickListener(listener);
    }

    /** setItemVisibleCount */
    public TimePickerBuilder e(int count) {
        return setItemVisibleCount(count);
    }

    /** setLineSpacingMultiplier */
    public TimePickerBuilder f(float multiplier) {
        return setLineSpacingMultiplier(multiplier);
    }

    /** isAlphaGradient */
    public TimePickerBuilder c(boolean gradient) {
        return isAlphaGradient(gradient);
    }

    /** build */
    public c_2 b() {
        return new c_2(options);
    }
}
