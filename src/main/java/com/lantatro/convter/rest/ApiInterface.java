/*
 * Retrofit API with one GET call whose query string is built from the map entries, answered as a
 * list.
 */
package com.lantatro.convter.rest;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface ApiInterface {
    @GET("/IreffWeb/android")
    Call<List<MyPojo>> getDetails(@QueryMap Map<String, Object> params);
}
