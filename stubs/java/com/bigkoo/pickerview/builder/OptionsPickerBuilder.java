// Stand-in for the PickerView library's OptionsPickerBuilder (not served by a registry). It also
// carries the obfuscated member names the app calls; what it builds is the options picker under
// its obfuscated name b2.b_2, which is an OptionsPickerView.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import b2.b_2;

public class OptionsPickerBuilder {
    private final PickerOptions options;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        options = new PickerOptions(context);
        options.optionsSelectListener = listener;
    }

    public OptionsPickerBuilder setTitleText(String text) {
        options.titleText = text;
        return this;
    }

    public OptionsPickerBuilder setSubmitColor(int color) {
        options.submitColor = color;
        return this;
    }

    public OptionsPickerBuilder setCancelColor(int color) {
        options.cancelColor = color;
        return this;
    }

    /** In sp. */
    public OptionsPickerBuilder setContentTextSize(int size) {
        options.contentTextSize = size;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return a();
    }

    /** setTitleText */
    public OptionsPickerBuilder e(String text) {
        return setTitleText(text);
    }

    /** setSubmitColor */
    public OptionsPickerBuilder c(int color) {
        return setSubmitColor(color);
    }

    /** setCancelColor */
    public OptionsPickerBuilder d(int color) {
        return setCancelColor(color);
    }

    /** setContentTextSize */
    public OptionsPickerBuilder b(int size) {
        return setContentTextSize(size);
    }

    /** build */
    public <T> b_2<T> a() {
        return new b_2<>(options);
    }
}
