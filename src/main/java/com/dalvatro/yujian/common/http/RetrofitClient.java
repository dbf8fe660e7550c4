package com.dalvatro.yujian.common.http;

import com.dalvatro.yujian.UIKitImpl;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit for the app's ApiService (base url from UIKitImpl.getBaseUrl(), Gson, RxJava2), and
 * a new one per download for DownloadApiService. Subscriptions are tracked by tag in
 * SubscriptionManager (the observers add them) and cancelled here.
 */
public class RetrofitClient {

    private static final long TIMEOUT_SECONDS = 30;

    private static volatile RetrofitClient mInstance;

    private final ApiService apiService;

    private RetrofitClient() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(UIKitImpl.getBaseUrl())
                .client(newClientBuilder().build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        apiService = retrofit.create(ApiService.class);
    }

    public static RetrofitClient getInstance() {
        if (mInstance == null) {
            synchronized (RetrofitClient.class) {
                if (mInstance == null) {
                    mInstance = new RetrofitClient();
                }
            }
        }
        return mInstance;
    }

    public ApiService getApiService() {
        return apiService;
    }

    /**
     * Ends every request subscribed under tag.
     */
    public void cancel(String tag) {
        SubscriptionManager.getInstance().cancel(tag);
    }

    /**
     * A service whose downloadFile(path) fetches baseUrl + path and, through FileConverter, saves it
     * as downloadPath/&lt;last segment of the url&gt;. The Call gives the File, or null when the
     * saved length differs from the announced one.
     */
    public DownloadApiService getDownloadApiService(String baseUrl, final String downloadPath) {
        OkHttpClient client = newClientBuilder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Response response = chain.proceed(chain.request());
                        List<String> segments = chain.request().url().pathSegments();
                        String filename = segments.get(segments.size() - 1);
                        return response.newBuilder()
                                .body(new DownloadResponseBody(response.body(), downloadPath, filename))
                                .build();
                    }
                })
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(new Converter.Factory() {
                    @Override
                    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                                            Retrofit retrofit) {
                        return type == File.class ? new FileConverter() : null;
                    }
                })
                .build();
        return retrofit.create(DownloadApiService.class);
    }

    private static OkHttpClient.Builder newClientBuilder() {
        return new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
    }
}
