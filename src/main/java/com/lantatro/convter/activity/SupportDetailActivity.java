/*
 * Shows the support entries of one company, passed in through the intent, in a vertical recycler
 * list with native ad slots mixed in. getBundle reads the company, sets its name, takes its entry
 * list and, when ad consent is stored, inserts AdLoader.Builder placeholders every ITEMS_PER_AD
 * positions; intiallize then gives that list to SupportDetailAdapter. onComplete inserts
 * placeholders again and pushes the list to the adapter when consent is set and ads are not
 * removed.
 */
package com.lantatro.convter.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Window;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.ads.AdLoader;
import com.lantatro.convter.R;
import com.lantatro.convter.adapter.SupportDetailAdapter;
import com.lantatro.convter.datalayers.storage.AppPref;
import com.lantatro.convter.interfaces.Complete;
import com.lantatro.convter.model.CompanyNameData;
import com.lantatro.convter.utils.AdUtils;

import java.util.ArrayList;

/**
 * this class shows the support details of the selected company in a recycler view
 */

public class SupportDetailActivity extends BaseActivity implements Complete {
    @BindView(R.id.tvCompanyName)
    AppCompatTextView tvCompanyName;
    @BindView(R.id.rvSupportDetail)
    RecyclerView rvSupportDetail;

    CompanyNameData companyNameData;
    SupportDetailAdapter supportDetailAdapter;
    /**
     * Typed Object because it holds both support entries and AdLoader.Builder placeholders, which
     * the adapter must tell apart.
     */
    ArrayList<Object> lstCompanyDetailList = new ArrayList<>();

    //region Native Express Ads Related
    public int ITEMS_PER_AD = 5;
    //endregion

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_support_detail;
    }

    @Override
    protected Complete getCallBack() {
        return SupportDetailActivity.this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getBundle must run before intiallize so the adapter is built on the list that already
        // holds the ad placeholders.
        getBundle();
        intiallize();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {/*Set status bar color */
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.bg7));
        }
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        onBackPressed();
    }

    private void getBundle() {
        // Expects a CompanyNameData under the key companymodelclass; without it, the next line
        // throws a NullPointerException.
        companyNameData = (CompanyNameData) getIntent().getSerializableExtra("companymodelclass");
        tvCompanyName.setText(companyNameData.getTvCompanyName());
        lstCompanyDetailList = companyNameData.getLstSupportDeviceList();
        addNativeExpressAds();
    }

    //region Added native Express Ad List item
    private void addNativeExpressAds() {
        if (AppPref.getInstance(context).getValue("ADS_CONSENT_SET_KEY", false)) {
            // Because the size grows with each insert, the bound is rechecked every pass: 8
            // entries give ads at 0, 5 and 10 with four entries between them and 11 items in all,
            // while an empty list still gets one ad at 0.
            for (int i = 0; i <= lstCompanyDetailList.size(); i += ITEMS_PER_AD) {
                AdLoader.Builder builder = new AdLoader.Builder(SupportDetailActivity.this, "YOUR_NATIVE_AD_UNIT_ID");/*creates an Ad loader builder as list item */
                lstCompanyDetailList.add(i, builder);
            }
        }
    }
    //endregion

    //region intiallize
    private void intiallize() {
        supportDetailAdapter = new SupportDetailAdapter(lstCompanyDetailList, SupportDetailActivity.this);
        rvSupportDetail.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        rvSupportDetail.setHasFixedSize(true);
        rvSupportDetail.setAdapter(supportDetailAdapter);
    }
    //endregion

    @Override
    public void onComplete() {/* update list after consent status changes */
        // addNativeExpressAds inserts into the current list, so placeholders already in it are
        // counted when the next positions are stepped out.
        if (AppPref.getInstance(context).getValue("ADS_CONSENT_SET_KEY", false) &&
                !AppPref.getInstance(SupportDetailActivity.this).getValue("REMOVE_ADS_KEY", false)) {
            addNativeExpressAds();
            supportDetailAdapter.updateList(lstCompanyDetailList);
        }
        AdUtils.loadInterstitial(SupportDetailActivity.this);
    }
}
