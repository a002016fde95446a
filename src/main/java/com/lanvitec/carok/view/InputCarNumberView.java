/*
 * Takes a licence plate as eight single-character boxes. Box 1 is filled from a
 * LicenseAddressPicker popup when tapped. Boxes 2 to 8 are typed, and their text watchers move
 * focus forward when a box is filled and back when it is cleared. Filling box 8 passes the
 * assembled code to the InputCompleteListener. getCode joins box 1 and the list boxes in order,
 * and setCode writes a string back one character per box, which fires the same watchers.
 */
package com.lanvitec.carok.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanvitec.carok.R;

import app.common.DialogHelper;
import app.common.KeyboardHelper;

import app.ui.LicenseAddressPicker;

import java.util.ArrayList;
import java.util.List;

import listener.InputCompleteListener;

public class InputCarNumberView extends ConstraintLayout {
    private EditText plateDigit1;
    private EditText plateDigit2;
    private EditText plateDigit3;
    private EditText plateDigit4;
    private EditText plateDigit5;
    private EditText plateDigit6;
    private EditText plateDigit7;
    private EditText plateDigit8;
    /**
     * The list holds only boxes 2 to 8, so list index 0 is box 2 and index 6 is box 8; box 1 is
     * filled only through the picker.
     */
    private List<EditText> plateDigitEdits;

    private LicenseAddressPicker keyboard;

    /**
     * This is -1 until a typed box changes or receives delete, and both listeners below set it.
     */
    private int focusIndex = -1;
    private InputCompleteListener listener;

    public InputCarNumberView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputCarNumberView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    public String getCode() {
        StringBuffer number = new StringBuffer();
        // Empty boxes add nothing, so partial input gives a shorter string. Example: "A" in box 1,
        // "B" and "1" in boxes 2 and 3, the rest empty, gives "AB1".
        number.append(plateDigit1.getText());
        for (EditText e : plateDigitEdits) {
            number.append(e.getText());
        }
        return number.toString();
    }

    public void setCode(String code) {
        // A null code throws here. Characters after the eighth are skipped, and a shorter code
        // leaves the later boxes as they were. Setting boxes 2 to 8 fires their watchers, so an
        // eight-character code ends by calling the listener.
        char[] chars = code.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            EditText et;
            switch (i) {

                // Java matches case labels whatever their order, so default applies only when i is
                // 8 or more.
                default:
                    continue;
                case 0:
                    et = plateDigit1;
                    et.setText(String.valueOf(chars[0]));
                    break;
                case 1:
                    et = plateDigit2;
                    et.setText(String.valueOf(chars[1]));
                    break;
                case 2:
                    et = plateDigit3;
                    et.setText(String.valueOf(chars[2]));
                    break;
                case 3:
                    et = plateDigit4;
                    et.setText(String.valueOf(chars[3]));
                    break;
                case 4:
                    et = plateDigit5;
                    et.setText(String.valueOf(chars[4]));
                    break;
                case 5:
                    et = plateDigit6;
                    et.setText(String.valueOf(chars[5]));
                    break;
                case 6:
                    et = plateDigit7;
                    et.setText(String.valueOf(chars[6]));
                    break;
                case 7:
                    et = plateDigit8;
                    et.setText(String.valueOf(chars[7]));
                    break;
            }


        }
    }

    /**
     * The listener may stay null, and the watcher checks for that before calling it.
     */
    public void setListener(InputCompleteListener listener) {
        this.listener = listener;
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_input_car_number, this, true);
        plateDigit1 = findViewById(R.id.et1);
        plateDigit2 = findViewById(R.id.et2);
        plateDigit3 = findViewById(R.id.et3);
        plateDigit4 = findViewById(R.id.et4);
        plateDigit5 = findViewById(R.id.et5);
        plateDigit6 = findViewById(R.id.et6);
        plateDigit7 = findViewById(R.id.et7);
        plateDigit8 = findViewById(R.id.et8);

        plateDigitEdits = new ArrayList<>();
        plateDigitEdits.add(plateDigit2);
        plateDigitEdits.add(plateDigit3);
        plateDigitEdits.add(plateDigit4);
        plateDigitEdits.add(plateDigit5);
        plateDigitEdits.add(plateDigit6);
        plateDigitEdits.add(plateDigit7);
        plateDigitEdits.add(plateDigit8);

        // Box 1 gets no watcher, so choosing from the picker does not move focus to box 2.
        addInputWatchers(plateDigit2);
        addInputWatchers(plateDigit3);
        addInputWatchers(plateDigit4);
        addInputWatchers(plateDigit5);
        addInputWatchers(plateDigit6);
        addInputWatchers(plateDigit7);
        addInputWatchers(plateDigit8);

        // A single picker is created and reused for every tap on box 1.
        keyboard = new LicenseAddressPicker(getContext());
        keyboard.setCallback(new LicenseAddressPicker.Callback2() {
            @Override
            public void onConfirm(String license, int index) {
                // Only the license string is used, and it becomes box 1's whole text.
                plateDigit1.setText(license);
                DialogHelper.dismissDialog();
            }
        });

        plateDigit1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                keyboard.show();
            }
        });
    }

    private void addInputWatchers(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Records the box about to change.
                focusIndex = plateDigitEdits.indexOf(editText);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // index runs from 0 (box 2) to 6 (box 8).
                final int index = plateDigitEdits.indexOf(editText);
                // Clearing a box focuses the previous one; box 2 (index 0) keeps focus.
                if (TextUtils.isEmpty(s)) {
                    if (index > 0) {
                        plateDigitEdits.get(index - 1).requestFocus();
                    }
                } else {
                    // Filling box 8 (index 6) reports the full code. Any other filled box passes
                    // focus on; for example, box 4 (index 2) hands it to box 5 (index 3).
                    if (index >= 6) {
                        if (listener != null) {
                            listener.onInputComplete(getCode());
                        }
                    } else {
                        plateDigitEdits.get(index + 1).requestFocus();
                    }
                }

                // Box 8 uses 12 sp while empty and 18 sp once it holds a character.
                if (editText == plateDigit8) {
                    editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, TextUtils.isEmpty(s) ? 12 : 18);
                }
            }
        });

        editText.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down delete is handled, so the matching key-up does not clear a
                // second box.
                if (event.getAction() == KeyEvent.ACTION_DOWN
                        && keyCode == KeyEvent.KEYCODE_DEL) {
                    // Clears the box that received the key, then steps back one. At -1, nothing
                    // more is cleared.
                    focusIndex = plateDigitEdits.indexOf(editText);
                    if (focusIndex > -1) {
                        EditText editText2 = plateDigitEdits.get(focusIndex);
                        // setText("") fires this box's watcher with empty text, and that moves
                        // focus back one box. Example: delete in box 5 clears it and focuses box
                        // 4.
                        editText2.setText("");
                        KeyboardHelper.showKeyboard(getContext(), editText2);
                        focusIndex = focusIndex - 1;
                    }
                    // Returning false lets the EditText run its own handling of the key as well.
                    return false;
                }
                return false;
            }

        });
    }
}
