/*
 * Gson serializer and deserializer registered for String, letting string fields accept any
 * primitive JSON value as text.
 */
package api;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

public class StringTypeAdapter implements JsonSerializer<String>, JsonDeserializer<String> {
    public StringTypeAdapter() {
    }

    public String deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        // The first try swallows errors, for example from an object element, so they surface
        // instead from the second getAsString call.
        try {
            if (json.getAsString().equals("null") || json.getAsString().equals("")) {//后台返回"null"或""时统一返回""
                return "";
            }
        } catch (Exception ignore) {
        }
        try {
            // Numbers and booleans come back as their text, so 5 becomes "5" and true becomes
            // "true".
            return json.getAsString();
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }

    @Override
    public JsonElement serialize(String src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src);
    }
}
