/*
 * Supplies a fixed number of FragmentAllDetails pages, one per category name, all given the same
 * details list. The constructor pre-fills a cache with one null slot per tab. This lets getItem
 * create each page on first request and return the same instance afterwards. Page titles are just
 * "Page " followed by the index.
 */
package com.lantatro.convter.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.lantatro.convter.fragment.FragmentAllDetails;
import com.lantatro.convter.rest.MyPojo;

import java.util.ArrayList;

public class FlashTypeTabviewPagerAdapter extends FragmentStatePagerAdapter {

    int numberOfTab;
    ArrayList<Fragment> fragmentArrayList = new ArrayList<>();
    String[] categoryname;
    ArrayList<MyPojo> lstAllDetails;

    public FlashTypeTabviewPagerAdapter(FragmentManager fm, int tabCount, String[] categoryname, ArrayList<MyPojo> lstAllDetails) {
        super(fm);
        numberOfTab = tabCount;
        this.categoryname = categoryname;
        this.lstAllDetails = lstAllDetails;
        // The slots must exist before getItem calls set; categoryname must hold at least tabCount
        // names, since getItem reads categoryname[position].
        for (int i = 0; i < tabCount; ++i) {
            fragmentArrayList.add(null);
        }
    }

    @Override
    public Fragment getItem(int position) {

        // Fragments are created on first request and cached per tab
        if (fragmentArrayList.get(position) == null) {
            fragmentArrayList.set(position, FragmentAllDetails.newInstance(position, categoryname[position], lstAllDetails));
        }
        return fragmentArrayList.get(position);
    }

    @Override
    public int getCount() {
        return numberOfTab;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // For position 2 this returns "Page 2"; the category names are not used for titles.
        return "Page " + position;
    }
}
