/*
 * Keeps a phone field grouped as the user types. After every edit the watcher strips the text to
 * digits and regroups it. If the text changed, it writes the text back and returns, which fires
 * the watcher once more on text that is already grouped; only that pass reaches the listener.
 */
package com.lanvitec.carok.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Phone number field that shows the digits in groups: splitA digits, a space, splitB digits, a
 * space, the rest ("138 0013 8000"). The listener gets the shown text after every edit.
 */
public class SplitPhoneEditText extends AppCompatEditText {

    private int splitA = 3;
    private int splitB = 4;
    private OnPhoneChangeListener phoneListener;

    public SplitPhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_PHONE);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Grouping always starts again from the bare digits, because \D removes the old
                // spaces. With 3 and 4, "13800138000" becomes "138 0013 8000".
                String split = split(s.toString().replaceAll("\\D", ""));
                if (!split.equals(s.toString())) {
                    // 重新设置后会再进一次这里，那时文字已经分好组
                    setText(split);
                    // The cursor is placed at the end of the regrouped text.
                    setSelection(split.length());
                    return;
                }
                // The listener receives the grouped text with spaces, so it must strip them itself
                // to get the digits.
                if (phoneListener != null) {
                    phoneListener.onPhoneChanged(split);
                }
            }
        });
    }

    private String split(String digits) {
        StringBuilder b = new StringBuilder(digits);
        // The later space goes in first so that the splitA index is still right. With 3 and 4,
        // "12345678" becomes "1234567 8" and then "123 4567 8".
        if (b.length() > splitA + splitB) {
            b.insert(splitA + splitB, ' ');
        }
        if (b.length() > splitA) {
            b.insert(splitA, ' ');
        }
        return b.toString();
    }

    /**
     * Takes effect at the next edit; text already shown is not regrouped.
     */
    public void setSplitA(int splitA) {
        this.splitA = splitA;
    }

    public void setSplitB(int splitB) {
        this.splitB = splitB;
    }

    public void setCurrentPhoneListener(OnPhoneChangeListener listener) {
        this.phoneListener = listener;
    }

    public interface OnPhoneChangeListener {
        void onPhoneChanged(String phone);
    }
}
