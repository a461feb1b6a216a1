/*
 * Shows the operators from the bundled LTE-bands JSON as a list with banner and interstitial ads,
 * and opens the band screen for the operator the user taps. onCreate parses the resource with Gson
 * and turns each operator into a CompanyNameData holding its name and band list. It hands that
 * list to a SuportListAdapter, whose tap handler starts SupportDetailActivity. The base activity
 * gets its layout from getLayoutId and this class as its Complete callback.
 */
package com.lantatro.convter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lantatro.convter.R;
import com.lantatro.convter.adapter.SuportListAdapter;
import com.lantatro.convter.interfaces.Complete;
import com.lantatro.convter.model.CompanyNameData;
import com.lantatro.convter.model.SupportDetailData;
import com.lantatro.convter.utils.AdUtils;

import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Lists the operators of res/raw/lte_bands.json; one opens SupportDetailActivity with its bands.
 */
public class SupportListActivity extends BaseActivity implements Complete {
    @BindView(R.id.rvListofCompanyName)
    RecyclerView rvListofCompanyName;
    @BindView(R.id.rlAds)
    RelativeLayout rlAds;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_support_list;
    }

    @Override
    protected Complete getCallBack() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs right after super.onCreate and already uses rlAds, so the base class must have set
        // the layout and bound the fields by then.
        AdUtils.displayBanner(rlAds, this);
        AdUtils.loadInterstitial(this);

        ArrayList<CompanyNameData> lstCompanyName = new ArrayList<>();
        SupportDetailData[] operators = new Gson().fromJson(
                new InputStreamReader(getResources().openRawResource(R.raw.lte_bands)), SupportDetailData[].class);
        for (SupportDetailData operator : operators) {
            // Each operator's band list is copied into an ArrayList<Object> before it goes into
            // the CompanyNameData.
            lstCompanyName.add(new CompanyNameData(operator.getTvComapanyName(), new ArrayList<Object>(operator.getLstSupportDeviceList())));
        }

        rvListofCompanyName.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        rvListofCompanyName.setAdapter(new SuportListAdapter(lstCompanyName, this) {
            @Override
            public void onItemClick(int position, View view, CompanyNameData companyNameData) {
                Intent intent = new Intent(SupportListActivity.this, SupportDetailActivity.class);
                // The extra key is a plain string, and whatever reads the operator back must use
                // the same one.
                intent.putExtra("companymodelclass", companyNameData);
                navigateToDifferentScreen(intent);
                // Navigation is started first, and then the interstitial loaded in onCreate is
                // shown over it.
                AdUtils.displayInterstitial(SupportListActivity.this);
            }
        });
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void onComplete() {
        AdUtils.displayBanner(rlAds, this);
        AdUtils.loadInterstitial(this);
    }
}
