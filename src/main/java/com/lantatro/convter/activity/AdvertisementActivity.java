/*
 * Shows the apps that the ad server lists for a fixed key. onCreate first binds an empty adapter
 * to the RecyclerView, then fetches the list in the background and swaps it in when a response
 * with data arrives. Tapping an item opens a dialog, and only that dialog's confirm action opens
 * the item's store page. getCallBack returns null, so BaseActivity never starts a consent request
 * on this screen.
 */
package com.lantatro.convter.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lantatro.convter.R;
import com.lantatro.convter.adapter.AdvertiseAdapter;
import com.lantatro.convter.datalayers.model.AdDataResponse;
import com.lantatro.convter.datalayers.model.AdsOfThisCategory;
import com.lantatro.convter.datalayers.retrofit.ApiInterface;
import com.lantatro.convter.datalayers.retrofit.RetrofitProvider;
import com.lantatro.convter.interfaces.Complete;
import com.lantatro.convter.utils.PopUtils;
import com.lantatro.convter.utils.StaticUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * "More apps": lists the apps the ads server gives for this app's key; one opens its store page
 * once the user agrees.
 */
public class AdvertisementActivity extends BaseActivity {
    /**
     * Sent to the ad server to pick which list of apps comes back.
     */
    private static final String APP_KEY = "convter";

    @BindView(R.id.rvAdvertisement)
    RecyclerView rvAdvertisement;
    AdvertiseAdapter advertiseAdapter;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_advertisement;
    }

    @Override
    protected Complete getCallBack() {
        // Null means BaseActivity.onCreate skips the consent request and onPurchasesUpdated has no
        // screen to notify.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate sets the layout and fills rvAdvertisement, so it must run before the
        // RecyclerView is used below.
        super.onCreate(savedInstanceState);
        // The adapter starts with an empty list so the screen can show before the network answers;
        // updateList fills it later.
        advertiseAdapter = new AdvertiseAdapter(this, new ArrayList<>()) {
            @Override
            public void onClickOfAdvItem(int position, AdsOfThisCategory adsOfThisCategory) {
                // The store is opened only from the dialog's listener, so a tap on its own never
                // leaves the app.
                PopUtils.showNavigateToPlaystoreDialog(AdvertisementActivity.this, adsOfThisCategory,
                        view -> StaticUtils.openPlayStore(AdvertisementActivity.this, adsOfThisCategory.getPackageName()));
            }
        };
        rvAdvertisement.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        rvAdvertisement.setAdapter(advertiseAdapter);

        RetrofitProvider.createAdService(ApiInterface.class).getServerAdsUsingAppKey(APP_KEY).enqueue(new Callback<AdDataResponse>() {
            @Override
            public void onResponse(Call<AdDataResponse> call, Response<AdDataResponse> response) {
                // A missing body or null data leaves the list empty, and so does a failed call.
                if (response.body() != null && response.body().getData() != null) {
                    advertiseAdapter.updateList(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<AdDataResponse> call, Throwable t) {
            }
        });
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        onBackPressed();
    }
}
