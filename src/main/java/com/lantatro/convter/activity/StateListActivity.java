/*
 * Lets the user pick a state and a mobile operator from two fixed spinner lists, posts both
 * choices to a remote service and opens AllDetailsActivity with the returned records. Each spinner
 * listener copies its selected text into StateName or ProviderName, and apiCall reads those two
 * fields when the submit button is pressed. The button only triggers the request when a connection
 * is present; otherwise it shows a no-connection dialog. Banner and interstitial ads are loaded on
 * create and again in onComplete, and an interstitial is shown on every back press.
 */
package com.lantatro.convter.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lantatro.convter.R;
import com.lantatro.convter.interfaces.Complete;
import com.lantatro.convter.rest.ApiInterface;
import com.lantatro.convter.rest.MyPojo;
import com.lantatro.convter.rest.ServiceGenerator;
import com.lantatro.convter.utils.AdUtils;
import com.lantatro.convter.utils.PopUtils;
import com.lantatro.convter.utils.StaticUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * this activity detect Detail / state wise details of any operator.
 **/


public class StateListActivity extends BaseActivity implements Complete {
	@BindView(R.id.sp_State)
	Spinner spState;
	@BindView(R.id.sp_Provider)
	Spinner spProvider;
	@BindView(R.id.btnSubmit)
	AppCompatButton btnSubmit;
	@BindView(R.id.rlAds)
	RelativeLayout rlAds;

	/**
	 * Hold the text of the currently selected spinner items; they are written only by the
	 * listeners attached in onCreate and read by apiCall as the circle and service values, and
	 * stay null until a selection callback has run.
	 */
	String StateName;
	String ProviderName;

	/**
	 * Receives each response body and is passed whole to AllDetailsActivity; it is cleared at the
	 * start of every response so rows from an earlier submit never carry over.
	 */
	ArrayList<MyPojo> lstAllDetails = new ArrayList<>();

	@Override
	protected Integer getLayoutId() {
		return R.layout.activity_state_list;
	}

	@Override
	protected Complete getCallBack() {
		return StateListActivity.this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AdUtils.displayBanner(rlAds,StateListActivity.this);
		AdUtils.loadInterstitial(StateListActivity.this);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {/*Set status bar color */
			Window window = getWindow();
			window.setStatusBarColor(getResources().getColor(R.color.bg5));
		}

		// The selected state's text is sent as is as the circle value, so these labels double as
		// request parameters.
		List<String> lstSpinnerDataList = new ArrayList<>();

			lstSpinnerDataList.add("ANDHRA PRADESH & TELANGANA");
			lstSpinnerDataList.add("ASSAM");
			lstSpinnerDataList.add("BIHAR & JHARKHAND");
			lstSpinnerDataList.add("CHENNAI");
			lstSpinnerDataList.add("DELHI");
			lstSpinnerDataList.add("GUJARAT");
			lstSpinnerDataList.add("HARYANA");
			lstSpinnerDataList.add("HIMACHAL PRADESH");
			lstSpinnerDataList.add("JAMMU & KASHMIR");
			lstSpinnerDataList.add("KARNATAKA");
			lstSpinnerDataList.add("KERALA");
			lstSpinnerDataList.add("KOLKATA");
			lstSpinnerDataList.add("MADHYA PRADESH & CHATTISGARH");
			lstSpinnerDataList.add("MAHARASHTRA & GOA");
			lstSpinnerDataList.add("MUMBAI");
			lstSpinnerDataList.add("NORTH EAST");
			lstSpinnerDataList.add("ORISSA");
			lstSpinnerDataList.add("PUNJAB");
			lstSpinnerDataList.add("RAJASTHAN");
			lstSpinnerDataList.add("TAMIL NADU");
			lstSpinnerDataList.add("UTTAR PRADESH EAST");
			lstSpinnerDataList.add("UTTAR PRADESH WEST & UTTARAKHAND");
			lstSpinnerDataList.add("WEST BENGAL");


		// item_spinner draws the closed spinner while the platform dropdown layout draws the open
		// list; the listener is attached only after the adapter is set.
		ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(
				getApplicationContext(), R.layout.item_spinner, lstSpinnerDataList);
		arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spState.setAdapter(arrayAdapter);
		addListenerOnSpinnerItemSelection();

		// The selected operator's text is sent as is as the service value.
		List<String> lstProviderList = new ArrayList<>();
		lstProviderList.add("AIRTEL");
		lstProviderList.add("AIRCEL");
		lstProviderList.add("BSNL");
		lstProviderList.add("JIO");
		lstProviderList.add("MTS");
		lstProviderList.add("IDEA");
		lstProviderList.add("LOOP MOBILE");
		lstProviderList.add("TATA INDICOM");
		lstProviderList.add("VIDEOCON");
		lstProviderList.add("VIRGIN MOBILE CDMA");
		lstProviderList.add("VIRGIN MOBILE GSM");
		lstProviderList.add("VODAFONE");


		ArrayAdapter<String> arrayAdapterForProvider = new ArrayAdapter<>(
				getApplicationContext(), R.layout.item_spinner, lstProviderList);
		arrayAdapterForProvider.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spProvider.setAdapter(arrayAdapterForProvider);
		addListenerOnSpinnerItemSelectionForProvider();

	}


	/**
	 * Builds the request from the two selected names and runs it asynchronously; Retrofit calls
	 * back on the main thread on Android, so the callbacks can show toasts and start activities
	 * directly.
	 */
	private void apiCall() {
		ApiInterface apiService =
				ServiceGenerator.createService(ApiInterface.class);

		// Only these two keys are sent; if either spinner has not reported a selection yet, its
		// value is null.
		Map<String, Object> data = new HashMap<>();

		data.put("circle", StateName);
		data.put("service", ProviderName);


		Call<List<MyPojo>> call = apiService.getDetails(data);
		call.enqueue(new Callback<List<MyPojo>>() {
			@Override
			public void onResponse(Call<List<MyPojo>> call, Response<List<MyPojo>> response) {
				// A successful response with an empty body shows No Data Found and still opens
				// AllDetailsActivity with an empty list; an unsuccessful status leaves the body
				// null, so both No Data Found and server Not Found are shown and no screen opens.
				lstAllDetails.clear();
				if (response.body() != null && !response.body().isEmpty()) {
					lstAllDetails.addAll(response.body());
				} else {
					Toast.makeText(StateListActivity.this, "No Data Found", Toast.LENGTH_SHORT).show();
				}

				if (!response.isSuccessful()){
					Toast.makeText(StateListActivity.this, "server Not Found", Toast.LENGTH_SHORT).show();
				}
				if (response.isSuccessful()) {

					// Navigation runs only while spState is still set.
					if(spState!=null){
						Intent i = new Intent(StateListActivity.this, AllDetailsActivity.class);
						i.putExtra("list",lstAllDetails);
						startActivity(i);
					}
				}
			}

			@Override
			public void onFailure(Call<List<MyPojo>> call, Throwable t) {
				Toast.makeText(StateListActivity.this, "get Failure", Toast.LENGTH_SHORT).show();
			}
		});
	}


	@OnClick(R.id.btnSubmit)
	public void onViewClicked() {
		// Connectivity is checked before every request, so apiCall never runs while offline.
		if (StaticUtils.isConnectingToInternet(StateListActivity.this)) {
			apiCall();
		}else {
			PopUtils.showDialogNoConnection(StateListActivity.this);
		}
	}

	public void addListenerOnSpinnerItemSelection() {
		spState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
				StateName = adapterView.getItemAtPosition(pos).toString();

			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});
	}

	public void addListenerOnSpinnerItemSelectionForProvider() {
		spProvider.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
				ProviderName = adapterView.getItemAtPosition(pos).toString();

			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});
	}

	@OnClick(R.id.ivBack)
	public void onClicked() {
		onBackPressed();
	}

	@Override
	public void onBackPressed() {
		// The interstitial is shown before super.onBackPressed finishes this screen.
		AdUtils.displayInterstitial(StateListActivity.this);
		super.onBackPressed();
	}

	@Override
	public void onComplete() {
		AdUtils.displayBanner(rlAds,StateListActivity.this);
		AdUtils.loadInterstitial(StateListActivity.this);
	}
}
