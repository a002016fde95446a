/*
 * Shares one Gson for all parsing and turns parse failures into a null result.
 */
package json;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * JSON 解析工具
 */
public class GsonUtils {
    private static final Gson gson = new Gson();

    /**
     * 按 type（Class 或 TypeToken 的 Type）解析 json；json 为空或格式不符时返回 null
     */
    public static <T> T fromJson(String json, Type type) {
        try {
            return gson.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
