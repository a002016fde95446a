/*
 * Multiplies two decimal strings exactly and rounds half up to the given scale: "0.125" times "1"
 * at scale 2 gives "0.13".
 */
package app.common;

import java.math.BigDecimal;

public class MultiplyUtils {
    /**
     * 提供精确的乘法运算
     *
     * @param scale 保留几位小数，不能小于0
     */
    public static String multiplyScaled(String a, String b, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("保留的小数位数必须大于零");
        }
        BigDecimal b1 = new BigDecimal(a), b2 = new BigDecimal(b);
        return b1.multiply(b2).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }
}
