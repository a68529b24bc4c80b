/*
 * Wraps a Retrofit instance built by the nested Builder and hands out service proxies, creating
 * each interface's proxy once and caching it by class. The builder starts with 1000 ms connect,
 * write and read timeouts, connection retry, a DefaultCookieJar, Gson conversion through
 * DefaultGson's instance, and RxJava2 call adaptation. Its setters override timeouts in
 * milliseconds, add interceptors and set the base URL. build then assembles the OkHttp client and
 * Retrofit.
 */
package pers.geolo.android.http;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpClient {
    /**
     * Cache keyed by service interface; each entry lives as long as this client.
     */
    private Map<Class, Object> serviceHolder = new HashMap<>();
    private Retrofit retrofit;

    private HttpClient(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public <T> T getService(Class<T> service) {
        // The unchecked cast matches because each entry is stored under its own class.
        T s = (T) serviceHolder.get(service);
        if (s == null) {
            s = retrofit.create(service);
            serviceHolder.put(service, s);
        }
        return s;
    }

    public static class Builder {
        public static final long DEFAULT_CONNECT_TIME_OUT = 1000;
        public static final long DEFAULT_WRITE_TIME_OUT = 1000;
        public static final long DEFAULT_READ_TIME_OUT = 1000;

        private Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        private OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();

        public Builder() {
            okHttpClientBuilder.
                    connectTimeout(DEFAULT_CONNECT_TIME_OUT, TimeUnit.MILLISECONDS)
                    .writeTimeout(DEFAULT_WRITE_TIME_OUT, TimeUnit.MILLISECONDS)
                    .readTimeout(DEFAULT_READ_TIME_OUT, TimeUnit.MILLISECONDS)
                    .retryOnConnectionFailure(true)
                    .cookieJar(new DefaultCookieJar());
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create(DefaultGson.getInstance()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        }

        public Builder baseUrl(String baseUrl) {
            // Retrofit's build requires a base URL, so this must be called before build.
            retrofitBuilder.baseUrl(baseUrl);
            return this;
        }

        public Builder connectTimeOut(long timeout) {
            okHttpClientBuilder.connectTimeout(timeout, TimeUnit.MILLISECONDS);
            return this;
        }

        public Builder writeTimeOut(long timeout) {
            okHttpClientBuilder.writeTimeout(timeout, TimeUnit.MILLISECONDS);
            return this;
        }

        public Builder readTimeOut(long timeout) {
            okHttpClientBuilder.readTimeout(timeout, TimeUnit.MILLISECONDS);
            return this;
        }

        public Builder addInterceptor(Interceptor interceptor) {
            okHttpClientBuilder.addInterceptor(interceptor);
            return this;
        }

        public HttpClient build() {
            // The OkHttp client is built here, so later builder changes do not reach the returned
            // client.
            Retrofit retrofit = retrofitBuilder.client(okHttpClientBuilder.build()).build();
            return new HttpClient(retrofit);
        }
    }
}
