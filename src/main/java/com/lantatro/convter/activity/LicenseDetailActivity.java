/*
 * Supplies only its layout, a null callback so no consent request starts, and a back handler; all
 * visible content comes from the layout.
 */
package com.lantatro.convter.activity;

import butterknife.OnClick;

import com.lantatro.convter.R;
import com.lantatro.convter.interfaces.Complete;

/**
 * Lists the libraries the app ships and their licences.
 */
public class LicenseDetailActivity extends BaseActivity {

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_license_detail;
    }

    @Override
    protected Complete getCallBack() {
        return null;
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        onBackPressed();
    }
}
