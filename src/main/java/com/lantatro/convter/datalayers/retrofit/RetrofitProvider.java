/*
 * Lazily builds and caches Retrofit instances for two base URLs, and all of them share one
 * OkHttpClient with 60-second connect and read timeouts and a logging interceptor. Callers pass a
 * service interface to a create method, which builds the matching Retrofit on first use and
 * returns a proxy that implements that interface. Every instance converts JSON bodies with Gson.
 */
package com.lantatro.convter.datalayers.retrofit;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitProvider {
    private static Retrofit adRetrofit = null;
    private static Retrofit retrofit = null;
    private static Retrofit consentRetrofit = null;
    private static Retrofit analysisRetrofit = null;
    private static OkHttpClient okHttpClient = null;
    /**
     * The logger's log method is empty, so every request and response line is dropped even though
     * the level is BODY.
     */
    private static HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
        @Override
        public void log(String message) {
        }
    }).setLevel(HttpLoggingInterceptor.Level.BODY);

    /**
     * The client is created on the first call and reused after that, so all the Retrofit instances
     * here share its connection pool and timeouts.
     */
    private static OkHttpClient getHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .addInterceptor(loggingInterceptor)
                    .build();
        }
        return okHttpClient;
    }
    /**
     * Same base URL as getRetrofit, but cached in its own field, so ad services and general
     * services come from separate Retrofit instances.
     */
    private static Retrofit getAdRetrofit(){
        if (adRetrofit == null){
            adRetrofit = new Retrofit.Builder()
                    .baseUrl("http://ads-server.example/")
                    .client(getHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return adRetrofit;
    }
    private static Retrofit getRetrofit(){
        if (retrofit == null){
            retrofit = new Retrofit.Builder()
                    .baseUrl("http://ads-server.example/")
                    .client(getHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
    /**
     * Consent calls go to a different host, on port 8081.
     */
    private static Retrofit getRetrofitForConsent(){
        if (consentRetrofit == null){
            consentRetrofit = new Retrofit.Builder()
                    .baseUrl("http://consent-server.example:8081/")
                    .client(getHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return consentRetrofit;
    }

    public static <S> S createConsentService(Class<S> consentService) {
        return getRetrofitForConsent().create(consentService);
    }

    public static <S> S createAdService(Class<S> serviceClass) {
        return getAdRetrofit().create(serviceClass);
    }

    /**
     * Unlike the two static factories, this is an instance method, so a caller needs a
     * RetrofitProvider object.
     */
    public <S> S createService(Class<S> serviceClass) {
        return getRetrofit().create(serviceClass);
    }

}
