/*
 * Creates Retrofit services for the plans server from one Retrofit instance that is built on first
 * use and converts with Gson.
 */
package com.lantatro.convter.rest;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the services of the recharge-plans server.
 */
public class ServiceGenerator {
    private static Retrofit retrofit = null;

    private static Retrofit getRetrofit() {
        // Built on first use and reused afterwards, so every service shares one base address and
        // one converter.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl("http://plans-server.example/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public static <S> S createService(Class<S> serviceClass) {
        return getRetrofit().create(serviceClass);
    }
}
