/*
 * Caches one Retrofit per resolved base url, and all of them share a single lazily built
 * OkHttpClient whose interceptor adds headers to every request. resolve() first moves the base url
 * onto serverUrl's scheme, host and port when that override is set, so the cache key is the
 * rewritten url. getRetrofit is synchronized, which guards both the map and the client creation.
 */
package util;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import config.AppConfig;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 按 base url 创建 Retrofit，每个 base url 只建一次。
 */
public class RetrofitClient {

    /**
     * 替换服务器地址，如 "http://127.0.0.1:8080/"。不为 null 时，传进来的 base url 的协议、主机和端口换成它的，
     * 路径不变；为 null 时原样使用。
     */
    public static String serverUrl;

    /**
     * Keyed by resolved url: changing serverUrl later yields new keys and new instances, while the
     * old ones stay cached.
     */
    private static final Map<String, Retrofit> retrofits = new HashMap<>();

    private static OkHttpClient client;

    public static synchronized Retrofit getRetrofit(String baseUrl) {
        String url = resolve(baseUrl);
        Retrofit retrofit = retrofits.get(url);
        if (retrofit == null) {
            // Built once and reused by every Retrofit, so all of them share one interceptor and
            // connection pool.
            if (client == null) {
                client = new OkHttpClient.Builder()
                        .addInterceptor(new HeaderInterceptor())
                        .build();
            }
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            retrofits.put(url, retrofit);
        }
        return retrofit;
    }

    private static String resolve(String baseUrl) {
        if (serverUrl == null) {
            return baseUrl;
        }
        // Only scheme, host and port come from serverUrl; a base path such as /api/ is kept from
        // baseUrl.
        HttpUrl server = HttpUrl.get(serverUrl);
        return HttpUrl.get(baseUrl).newBuilder()
                .scheme(server.scheme())
                .host(server.host())
                .port(server.port())
                .build()
                .toString();
    }

    /**
     * 每个请求都带上登录后保存的 token；token 在发请求时读取，登录后不用重建。
     */
    static class HeaderInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            // header() replaces any Accept value the call itself set.
            Request.Builder builder = chain.request().newBuilder()
                    .header("Accept", "application/vnd.box.v2+json");
            String token = AppConfig.token;
            // A null or empty token adds no Authorization header, so signed-out requests go
            // without it.
            if (token != null && !token.isEmpty()) {
                builder.header("Authorization", "bearer" + token);
            }
            return chain.proceed(builder.build());
        }
    }
}
