/*
 * Collects a six-character code spread over six single-character boxes and moves the keyboard
 * between them as text is typed or deleted. Each box gets the same TextWatcher and key listener.
 * Typing into a box passes the next box to KeyboardHelper, emptying a box passes the previous one,
 * and a Delete key press clears the box it lands on. Once the last box becomes non-empty, the
 * registered InputCompleteListener receives the text of all six boxes joined in order.
 */
package com.lanvitec.carok.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanvitec.carok.R;

import app.common.KeyboardHelper;
import listener.InputCompleteListener;

import java.util.ArrayList;
import java.util.List;

public class InputCodeView extends ConstraintLayout {

    /**
     * Filled from the layout ids et1 to et6. The list below holds them in the same order, and that
     * order sets both the navigation direction and the order of characters in the code.
     */
    private EditText firstBox, secondBox, thirdBox, fourthBox, fifthBox, sixthBox;

    private List<EditText> boxes;

    /**
     * Starts at -1. The watcher and the key listener overwrite it with the index of the box being
     * edited, and after a Delete it holds one less than that index.
     */
    private int focusIndex = -1;

    private InputCompleteListener codeListener;

    public InputCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBoxes();
    }

    /**
     * 初始化输入框
     */
    private void initBoxes() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_input_code, this, true);

        firstBox = (EditText) findViewById(R.id.et1);
        secondBox = (EditText) findViewById(R.id.et2);
        thirdBox = (EditText) findViewById(R.id.et3);
        fourthBox = (EditText) findViewById(R.id.et4);
        fifthBox = (EditText) findViewById(R.id.et5);
        sixthBox = (EditText) findViewById(R.id.et6);

        boxes = new ArrayList<>();
        boxes.add(firstBox);
        boxes.add(secondBox);
        boxes.add(thirdBox);
        boxes.add(fourthBox);
        boxes.add(fifthBox);
        boxes.add(sixthBox);

        addInputWatcher(firstBox);
        addInputWatcher(secondBox);
        addInputWatcher(thirdBox);
        addInputWatcher(fourthBox);
        addInputWatcher(fifthBox);
        addInputWatcher(sixthBox);

        // Runs during construction, so the first box is handed to the keyboard helper as soon as
        // the view is built.
        KeyboardHelper.showKeyboard(getContext(), firstBox);
    }

    /**
     * 给输入框添加监听
     */
    private void addInputWatcher(EditText box) {
        // 输入监听
        box.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Records the box about to change.
                focusIndex = boxes.indexOf(box);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The box's position in the list decides the direction. If index 2 becomes "3",
                // focus moves to index 3; if index 2 becomes empty, focus moves to index 1.
                int currentIndex = boxes.indexOf(box);

                if (!TextUtils.isEmpty(s)) {
                    // Index 5 is the last box, so a non-empty last box completes the code instead
                    // of moving on, and boxes.get(6) is never reached.
                    if (currentIndex >= 5) {
                        if (codeListener != null) {
                            codeListener.onInputComplete(getCode());
                        }
                        return;
                    }
                    EditText editText = boxes.get(currentIndex + 1);
                    KeyboardHelper.showKeyboard(getContext(), editText);
                } else {
                    // The first box has no predecessor, so emptying it leaves focus where it is.
                    if (currentIndex <= 0) {
                        return;
                    }
                    EditText editText = boxes.get(currentIndex - 1);
                    KeyboardHelper.showKeyboard(getContext(), editText);
                }
            }
        });

        // 删除键监听
        box.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                        // Clears the box that received the key, then steps the index back,
                        // stopping at -1.
                        focusIndex = boxes.indexOf(box);
                        if (focusIndex > -1) {
                            EditText editText = boxes.get(focusIndex);
                            // Clearing the text fires this box's TextWatcher, and its empty branch
                            // then moves focus to the previous box.
                            editText.setText("");
                            KeyboardHelper.showKeyboard(getContext(), editText);
                            focusIndex--;
                        }
                    }
                }
                // Returning false leaves the key event unconsumed, so the EditText still runs its
                // own Delete handling.
                return false;
            }
        });
    }

    /**
     * 获取输入的验证码
     */
    private String getCode() {
        // Appends every box in list order, empty ones included. Boxes holding 1, 2, 3, 4, 5 and 6
        // produce "123456".
        StringBuffer strBuffer = new StringBuffer();
        for (EditText editText : boxes) {
            strBuffer.append(editText.getText());
        }

        return strBuffer.toString();
    }

    /**
     * 设置验证码监听
     */
    public void setListener(InputCompleteListener listener) {
        codeListener = listener;
    }
}
