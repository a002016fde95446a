/*
 * Retrofit converter factory that hands every request and response type to Gson-backed converters
 * sharing one Gson instance. Both methods look up the TypeAdapter for the declared type and wrap
 * it; annotations are not examined.
 */
package api;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Objects;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class GsonConverterFactory extends Converter.Factory {

    /**
     * create is the only way to build one, because the constructor is private.
     */
    public static GsonConverterFactory create(Gson gson) {
        // 空判断
        Objects.requireNonNull(gson, "gson == null");
        return new GsonConverterFactory(gson);
    }

    private final Gson gson;

    private GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    // 请求数据生成类
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,Annotation[] parameterAnnotations,Annotation[] methodAnnotations,Retrofit retrofit){
        // This never returns null, so Retrofit never consults a converter factory added after this
        // one.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }

    // 返回数据的解析器
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,Annotation[] annotations,Retrofit retrofit){
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseBodyConverter<>(gson, adapter);
    }
}
