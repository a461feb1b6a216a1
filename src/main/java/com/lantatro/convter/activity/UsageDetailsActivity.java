/*
 * Shows one data-usage figure passed in by the launching Intent, together with an image and a
 * label naming the kind of data. getBundle reads the extras before any view is filled, and
 * onCreate then writes them into the bound views. A usage of "" or "0" is replaced by "Not Used
 * Today" and both labels are hidden.
 */
package com.lantatro.convter.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lantatro.convter.R;
import com.lantatro.convter.interfaces.Complete;
import com.lantatro.convter.utils.AdUtils;

public class UsageDetailsActivity extends BaseActivity implements Complete  {

    @BindView(R.id.ivMobileWifiUsage)
    ImageView ivMobileWifiUsage;
    @BindView(R.id.tvDataUsed)
    AppCompatTextView tvDataUsed;
    @BindView(R.id.tvLabelUsed)
    AppCompatTextView tvLabelUsed;
    @BindView(R.id.tvLabelYouHaveUsed)
    AppCompatTextView tvLabelYouHaveUsed;
    @BindView(R.id.rlAds)
    RelativeLayout rlAds;

    String dataused = "", whichdata = "";
    int image;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_usage_details;
    }

    @Override
    protected Complete getCallBack() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdUtils.displayBanner(rlAds, this);
        getBundle();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.bg6));
        }

        // INVISIBLE, rather than GONE, keeps the hidden labels' space, so the layout does not
        // shift when nothing was used.
        if (dataused.equals("") || (dataused.equals("0"))) {
            dataused = "Not Used Today";
            tvLabelUsed.setVisibility(View.INVISIBLE);
            tvLabelYouHaveUsed.setVisibility(View.INVISIBLE);

        }

        tvDataUsed.setText(dataused);
        tvLabelUsed.setText(whichdata);
        ivMobileWifiUsage.setImageResource(image);
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        onBackPressed();
    }

    /**
     * Reads the extras "totalsize", "mobilewifi" and "image". If "image" is absent, it falls back
     * to resource id 0.
     */
    private void getBundle() {

        dataused = getIntent().getStringExtra("totalsize");
        whichdata = getIntent().getStringExtra("mobilewifi");
        image = getIntent().getIntExtra("image", 0);
    }

    @Override
    public void onComplete() {
        AdUtils.displayBanner(rlAds, this);
    }
}
