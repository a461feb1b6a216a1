/*
 * Builds one tab per entry in CATEGORIES, in order, and gives a pager adapter the same titles plus
 * the plan list from the "list" extra. The pager gets as many pages as there are tabs. Two
 * listeners keep the selected tab and the pager's page in step in both directions.
 */
package com.lantatro.convter.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lantatro.convter.R;
import com.lantatro.convter.adapter.FlashTypeTabviewPagerAdapter;
import com.lantatro.convter.interfaces.Complete;
import com.lantatro.convter.rest.MyPojo;

import java.util.ArrayList;

/**
 * Shows the plans StateListActivity received ("list") in one tab per plan category.
 */
public class AllDetailsActivity extends BaseActivity {
    /**
     * FragmentAllDetails shows a plan in the tab whose title equals its category or contains its
     * keywords, both in upper case.
     */
    private static final String[] CATEGORIES = {"TOPUP", "FULL TALKTIME", "4G", "2G", "SMS", "ROAMING"};

    @BindView(R.id.tlCategory)
    TabLayout tlCategory;
    @BindView(R.id.vpAllDetails)
    ViewPager vpAllDetails;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_all_details;
    }

    @Override
    protected Complete getCallBack() {
        // Null, so this screen starts no consent request.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tabs follow the order of CATEGORIES, so tab i and page i share a title; with six entries
        // that means six tabs and six pages.
        for (String category : CATEGORIES) {
            tlCategory.addTab(tlCategory.newTab().setText(category));
        }
        // The page count is read after the tabs are added, so it equals CATEGORIES.length, and the
        // plans are split by these same titles.
        vpAllDetails.setAdapter(new FlashTypeTabviewPagerAdapter(getSupportFragmentManager(), tlCategory.getTabCount(),
                CATEGORIES, (ArrayList<MyPojo>) getIntent().getSerializableExtra("list")));
        // Swiping the pager selects the matching tab, and the next line makes picking a tab move
        // the pager.
        vpAllDetails.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tlCategory));
        tlCategory.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(vpAllDetails));
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        onBackPressed();
    }
}
