/*
 * Builds and holds the HTTP stack. One lazily created shared instance owns two OkHttpClients and
 * three Retrofit instances, all using the same Gson with the String adapter. The client with the
 * auth interceptor backs the main API, and the plain client, without it, backs the other two. Each
 * get*Api method creates a service proxy from its Retrofit instance.
 */
package api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanvitec.carok.utils.LogUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import app.common.AppConfig;
import app.common.AuthManager;

public class RetrofitManager {

    private final String TAG = getClass().getSimpleName();

    private static RetrofitManager instance;
    private OkHttpClient authClient,plainClient;
    private static Gson gson;

    private Retrofit apiRetrofit,chexianRetrofit,webRetrofit;

    public static Gson getGson() {
        // Gson is built on first use and reused for every converter factory, so the String
        // handling applies to all three Retrofit instances.
        if(gson == null){
            gson = new GsonBuilder().registerTypeAdapter(String.class, new StringTypeAdapter()).create();
        }
        return gson;
    }

    public static RetrofitManager getInstance() {
        // Created on the first call and reused afterwards; the constructor builds all clients and
        // Retrofit instances at once.
        if(instance == null){
            instance = new RetrofitManager();
        }
        return instance;
    }

    private RetrofitManager(){

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String s) {
                // At BODY level, the headers and full bodies of every request and response go to
                // LogUtil at debug level, prefixed with the class name.
                LogUtil.d(TAG +" "+ s);
            }
        }).setLevel(HttpLoggingInterceptor.Level.BODY);


        Interceptor authInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Request original = null;
                // AuthManager.getToken() is read on each request, so a new token applies to the
                // next call without rebuilding the client. When the token is empty, the request is
                // rebuilt with no added header.
                if(!TextUtils.isEmpty(AuthManager.getToken())){
                    original = request.newBuilder()
                            .header("Authentication", AuthManager.getToken())
                            .method(request.method(), request.body())
                            .build();
                }else {
                    original = request.newBuilder()
                            .method(request.method(), request.body())
                            .build();
                }
                return chain.proceed(original);
            }
        };


        // Each timeout is 10000 with TimeUnit.SECONDS, which is about 2 hours 47 minutes.
        authClient = new OkHttpClient.Builder()
                .writeTimeout(10000L, TimeUnit.SECONDS)
                .readTimeout(10000L, TimeUnit.SECONDS)
                .connectTimeout(10000L, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true) //设置出现错误进行重新连接
                .addInterceptor(loggingInterceptor) // 日志拦截器先于鉴权拦截器执行，日志中不含令牌
                .addInterceptor(authInterceptor)
                .build();

        // Same timeouts and logging, but without the auth interceptor, so this client adds no
        // Authentication header.
        plainClient = new OkHttpClient.Builder()
                .writeTimeout(10000L, TimeUnit.SECONDS)
                .readTimeout(10000L, TimeUnit.SECONDS)
                .connectTimeout(10000L, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(loggingInterceptor)
                .build();


        // Only this instance uses authClient; its base URL is passed through AppConfig.server.
        apiRetrofit = new Retrofit.Builder().client(authClient)
                .addConverterFactory(GsonConverterFactory.create(getGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(AppConfig.server("https://api.carservice.example/"))
                .build();

        chexianRetrofit = new Retrofit.Builder()
                .client(plainClient)
                .addConverterFactory(GsonConverterFactory.create(getGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(AppConfig.server("https://www.insurancepartner.example/"))
                .build();

        webRetrofit = new Retrofit.Builder()
                .client(plainClient)
                .addConverterFactory(GsonConverterFactory.create(getGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(AppConfig.server("https://www.carservice.example/"))
                .build();

    }

    public CarokApiService getChexianApi() {
        // Retrofit.create builds a new proxy on each call, so a caller can keep the returned
        // service instead of calling this again.
        return chexianRetrofit.create(CarokApiService.class);
    }

    public CarokApiService getWebApi() {
        return webRetrofit.create(CarokApiService.class);
    }

    public CarokApiService getApi() {
        return apiRetrofit.create(CarokApiService.class);
    }

    /**
     * The same service as getApi(), with the auth token.
     */
    public CarokApiService getApiService() {
        return getApi();
    }

}
