/*
 * Shows one category of MyPojo items in a RecyclerView, with ad placeholders mixed in. newInstance
 * puts the page, title and full list in the arguments bundle, and onCreate reads them back. Once
 * the view exists, a background task filters the list by title and adds ad slots if consent is
 * stored. The adapter is then built on the main thread, and tapping an item opens
 * InternalDetailActivity with that item.
 */
package com.lantatro.convter.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.ads.AdLoader;
import com.lantatro.convter.R;
import com.lantatro.convter.activity.InternalDetailActivity;
import com.lantatro.convter.adapter.AlldetailsAdapter;
import com.lantatro.convter.datalayers.storage.AppPref;
import com.lantatro.convter.rest.MyPojo;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 */
public class FragmentAllDetails extends Fragment {
    /**
     * Each insert shifts the list, so only ITEMS_PER_AD - 1 real items sit between two consecutive
     * ads.
     */
    public int ITEMS_PER_AD = 5;
    Unbinder unbinder;
    @BindView(R.id.rvAllDetails)
    RecyclerView rvAllDetails;
    AlldetailsAdapter alldetailsAdapter;
    ArrayList<MyPojo> lstAllDetails;
    ArrayList<Object> lstCategoryDetails = new ArrayList<>();
    String titlecategory;
    Context context = null;
    private int page;

    boolean is4G;

    public FragmentAllDetails() {
        // Required empty public constructor
    }

    /**
     * These bundle keys must match the ones onCreate reads; the list is stored as a Serializable.
     */
    public static FragmentAllDetails newInstance(int page, String title, ArrayList<MyPojo> lstdetails) {
        FragmentAllDetails fragment = new FragmentAllDetails();
        Bundle args = new Bundle();
        args.putInt("someInt", page);
        args.putSerializable("list", lstdetails);
        args.putString("someTitle", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            page = getArguments().getInt("someInt", 0);
            titlecategory = getArguments().getString("someTitle");
            // Case is ignored here, so "4G" and "4g" both set is4G, which is passed to the
            // adapter.
            if (titlecategory.equalsIgnoreCase("4G")) {
                is4G = true;
            } else {
                is4G = false;
            }

            lstAllDetails = (ArrayList<MyPojo>) getArguments().getSerializable("list");

        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getContext();
        // A new task runs each time a view is created, and it rebuilds both the list and the
        // adapter.
        new LoadCategoryPlans().execute();
    }

    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is kept in a field, so a recreated view reuses it and ButterKnife
        // binds only once.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_fragment_all_details, container, false);

            ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    /**
     * Runs inside doInBackground and, only when the stored consent flag is true, inserts an
     * AdLoader.Builder at every ITEMS_PER_AD-th index of the growing list. Example with 8 items:
     * at i=0 one is inserted (size 9), at i=5 another (size 10), at i=10 the check 10 < 10 fails,
     * and i=15 ends the loop, so ads sit at 0 and 5. An empty list gets no ad.
     */
    private void addNativeExpressAds() {
        boolean haveConsented = AppPref.getInstance(context).getValue("ADS_CONSENT_SET_KEY", false);
        if(haveConsented){
            for (int i = 0; i <= lstCategoryDetails.size(); i += ITEMS_PER_AD) {
                if (getContext() != null) {
                    final AdLoader.Builder adLoader = new AdLoader.Builder(context, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
                    if (i < lstCategoryDetails.size()) {
                        if (!(lstCategoryDetails.get(i) instanceof AdLoader.Builder)) {
                            lstCategoryDetails.add(i, adLoader);
                        }
                    }
                }
            }
        }

    }

    private void intiallize() {
        // The adapter receives the same list object the task filled.
        alldetailsAdapter = new AlldetailsAdapter(lstCategoryDetails, getActivity(), is4G) {
            @Override
            public void onItemClick(int position, View viewById, MyPojo mypojo) {
                try {
                    Intent intent = new Intent(getActivity(), InternalDetailActivity.class);
                    intent.putExtra("mypojo", mypojo);
                    startActivity(intent);
                } catch (Exception e) {

                }
            }
        };
        // getActivity() returns null once the fragment is detached, which can happen before the
        // task finishes, and then no adapter is attached.
        if (getActivity() != null) {
            if (getActivity().getApplicationContext() != null) {
                rvAllDetails.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
                rvAllDetails.setHasFixedSize(true);
                rvAllDetails.setAdapter(alldetailsAdapter);

            }
        }


    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder = ButterKnife.bind(getActivity());
    }

    private class LoadCategoryPlans extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {

            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... arg0) {

            // A fresh list each time the view is made: the shown adapter keeps its own until
            // onPostExecute replaces it.
            lstCategoryDetails = new ArrayList<>();

            // If the title is "4G", only items whose category is "3G" in any case are kept. For
            // any other title, an item is kept when its upper-cased keywords appear in the title
            // or its category equals the title ignoring case; for example, keywords "lte" match
            // the title "LTE BANDS".
            for (MyPojo cp : lstAllDetails) {

                if (titlecategory.equals("4G")) {

                    if ("3G".equalsIgnoreCase(cp.getCategory())) {
                        lstCategoryDetails.add(cp);
                    }
                } else {
                    if (titlecategory.contains(cp.getKeywords().toUpperCase()) || titlecategory.equalsIgnoreCase(cp.getCategory())) {
                        lstCategoryDetails.add(cp);
                    }
                }


            }
            addNativeExpressAds();
            return null;


        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // onPostExecute runs on the main thread, where the RecyclerView can be changed.
            intiallize();


        }

    }

}
