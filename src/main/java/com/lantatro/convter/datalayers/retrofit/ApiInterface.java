/*
 * Retrofit service with three HTTP calls: fetch the consent policy with any query parameters, post
 * a consent selection as a JSON body, and fetch ads for an app key.
 */
package com.lantatro.convter.datalayers.retrofit;

import com.lantatro.convter.datalayers.model.AdDataResponse;
import com.lantatro.convter.datalayers.model.Consent;
import com.lantatro.convter.datalayers.model.ConsentResponse;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiInterface {

    /**
     * The leading slash resolves this path from the host root and ignores any path in the base
     * URL; the POST path below has no slash, so it resolves relative to the base URL.
     */
    @GET("/consent/privacy-policy")
    Call<Consent> getConsent(@QueryMap HashMap<String, Object> postMap);

    @POST("consent/policy-button")
    Call<ConsentResponse> postSelection(@Body HashMap<String, Object> selectionMap);

    @GET("/app/getAds")
    Call<AdDataResponse> getServerAdsUsingAppKey(@Query("appKey") String appKey);

}
