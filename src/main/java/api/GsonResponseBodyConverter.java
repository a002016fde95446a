/*
 * Converts a response body into the declared type with Gson. The body is read once into a String
 * and first parsed loosely as an HttpResult to inspect its status. It is then read again from that
 * String through the type adapter, so the body's stream is never consumed twice.
 */
package api;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.lanvitec.carok.http.HttpResult;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;

import retrofit2.Converter;

public class GsonResponseBodyConverter<T> implements Converter<ResponseBody,T> {

    private final Gson gson;
    private final TypeAdapter<T> typeAdapter;

    GsonResponseBodyConverter(Gson gson,TypeAdapter<T> typeAdapter){
        this.gson = gson;
        this.typeAdapter = typeAdapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {

        String response = value.string();
        HttpResult httpResult = gson.fromJson(response, HttpResult.class);
        if(httpResult.status != 0){
            try {
                value.close();
                throw new ApiException(httpResult.status, httpResult.info);
            } catch (ApiException e) {
                e.printStackTrace();
            }
        }
        MediaType mediaType = value.contentType();
        // The charset comes from the Content-Type header when it names one, otherwise UTF-8.
        Charset charset = Util.UTF_8;
        if(mediaType!=null){
            charset = mediaType.charset(Util.UTF_8);
        }

        ByteArrayInputStream bis = new ByteArrayInputStream(response.getBytes());
        InputStreamReader isr = new InputStreamReader(bis,charset);
        JsonReader jsonReader = gson.newJsonReader(isr);
        try {
            T result = typeAdapter.read(jsonReader);
            // Trailing content after the first JSON value, for example an object followed by more
            // text, fails the conversion rather than being ignored.
            if(jsonReader.peek() != JsonToken.END_DOCUMENT){
                throw new JsonIOException("JSON document was not fully consumed.");
            }
            return result;
        }finally {
            // The body is closed whether parsing succeeds or throws.
            value.close();
        }
    }
}
