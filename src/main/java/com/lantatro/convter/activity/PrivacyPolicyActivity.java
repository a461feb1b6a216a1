/*
 * Loads the page named by the "url" extra into a WebView once, in onCreate, and returns a null
 * callback, so opening it starts no consent request.
 */
package com.lantatro.convter.activity;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lantatro.convter.R;
import com.lantatro.convter.interfaces.Complete;

/**
 * Shows the privacy policy at the "url" extra.
 */
public class PrivacyPolicyActivity extends BaseActivity {
    @BindView(R.id.wvPrivacyPolicy)
    WebView wvPrivacyPolicy;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_privacy_policy;
    }

    @Override
    protected Complete getCallBack() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate binds wvPrivacyPolicy, so the page can load only after it.
        super.onCreate(savedInstanceState);
        // BaseActivity's consent dialog passes the account's policy URL here.
        wvPrivacyPolicy.loadUrl(getIntent().getStringExtra("url"));
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        onBackPressed();
    }
}
