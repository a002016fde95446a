/*
 * Maps each character of LOWER to the character at the same index of UPPER, only when the text is
 * drawn. For example, typed "京a12b" shows as "京A12B"; characters not in LOWER pass through
 * unchanged.
 */
package app.ui;

import android.text.method.ReplacementTransformationMethod;

/**
 * 输入框内小写字母显示为大写（车牌、车架号、发动机号）；只改显示，getText 仍是原输入
 */
public class AllCapsTransformationMethod extends ReplacementTransformationMethod {
    private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    @Override
    protected char[] getOriginal() {
        return LOWER;
    }

    @Override
    protected char[] getReplacement() {
        return UPPER;
    }
}
