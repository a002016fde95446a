package app.common;

/**
 * @Description: 定义App中的一些常量数据
 */
public class Constants {
    /* 机动车登记 */
    public static final String[] provinceCodes = {
            /* 0 */  "京", "沪", "津", "渝", "黑",
            /* 5 */  "吉", "辽", "蒙", "冀", "新",
            /* 10 */ "甘", "青", "陕", "宁", "豫",
            /* 15 */ "鲁", "晋", "皖", "鄂", "湘",
            /* 20 */ "苏", "川", "贵", "桂", "藏",
            /* 25 */ "浙", "赣", "粤", "云", "闽",
            /* 30 */ "台", "琼", "港"};

    /**
     * 网站客服热线
     */
    public static String serviceHotline = "4000000000";
}
