/*
 * Reads one plan from the "mypojo" extra and writes its price, validity and description into three
 * text views, once, in onCreate. The back icon returns to the previous screen.
 */
package com.lantatro.convter.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lantatro.convter.R;
import com.lantatro.convter.interfaces.Complete;
import com.lantatro.convter.rest.MyPojo;

/**
 * Shows one plan, passed as "mypojo".
 */
public class InternalDetailActivity extends BaseActivity {
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvValidity)
    TextView tvValidity;
    @BindView(R.id.tvDescription)
    TextView tvDescription;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_internal_detail;
    }

    @Override
    protected Complete getCallBack() {
        // Null, so this screen starts no consent request.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate binds the text views, so they can be set only after it.
        super.onCreate(savedInstanceState);
        // The extra must be a MyPojo; each of its three getters feeds one text view directly.
        MyPojo myPojo = (MyPojo) getIntent().getSerializableExtra("mypojo");
        tvPrice.setText(myPojo.getPrice());
        tvValidity.setText(myPojo.getValidity());
        tvDescription.setText(myPojo.getDescription());
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        onBackPressed();
    }
}
