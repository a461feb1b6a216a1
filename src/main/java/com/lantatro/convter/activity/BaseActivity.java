/*
 * The base class for every screen. A subclass supplies a layout and an optional Complete callback.
 * onCreate sets that layout, binds the views, and asks the consent server only when the device is
 * online, the callback is non-null, and neither a consent choice nor ad removal is stored.
 * requestForServerConsent either records consent for users outside the EEA or shows the consent
 * dialog; the user's choice is saved to AppPref and posted to the server before complete runs.
 * requestForServerPrivacy fetches consent again for the privacy screen. inAppProductProcess starts
 * the remove-ads purchase, and onPurchasesUpdated stores the result and notifies the callback.
 * StaticData.consent holds the latest consent response for all screens.
 */
package com.lantatro.convter.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.lantatro.convter.R;
import com.lantatro.convter.datalayers.model.Consent;
import com.lantatro.convter.datalayers.model.ConsentResponse;
import com.lantatro.convter.datalayers.retrofit.ApiInterface;
import com.lantatro.convter.datalayers.retrofit.RetrofitProvider;
import com.lantatro.convter.datalayers.storage.AppPref;
import com.lantatro.convter.interfaces.Complete;
import com.lantatro.convter.interfaces.Privacy;
import com.lantatro.convter.utils.PermissionUtils;
import com.lantatro.convter.utils.StaticData;
import com.lantatro.convter.utils.StaticUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every screen's base: sets getLayoutId()'s layout and binds its views, asks for ad consent while
 * none is stored, and holds the permission, privacy and remove-ads steps the screens share.
 */
public abstract class BaseActivity extends AppCompatActivity implements PurchasesUpdatedListener {

    /**
     * The product both bought in inAppProductProcess and looked for in onPurchasesUpdated.
     */
    public static final String REMOVE_ADS_SKU = "remove_ads";

    protected Context context;
    /**
     * Requested by shouldShowRequestPermissions under request code PERMISSION.
     */
    protected String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE};
    protected final int PERMISSION = 100;
    /**
     * Set while a privacy request is in flight and cleared on success and on failure alike.
     */
    protected boolean isPrivacyClicked = false;

    /**
     * Layout resource passed to setContentView.
     */
    protected abstract Integer getLayoutId();

    /**
     * The screen told when consent or the remove-ads purchase changes; null for none.
     */
    protected abstract Complete getCallBack();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which fills the @BindView fields from
        // it.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        context = this;

        AppPref appPref = AppPref.getInstance(this);
        // Any single condition skips the request. Examples: offline, a null callback,
        // ADS_CONSENT_SET_KEY already true, or REMOVE_ADS_KEY true.
        if (StaticUtils.isConnectingToInternet(this) && getCallBack() != null
                && !appPref.getValue("ADS_CONSENT_SET_KEY", false) && !appPref.getValue("REMOVE_ADS_KEY", false)) {
            requestForServerConsent(getCallBack());
        }
    }

    protected void shouldShowRequestPermissions() {
        PermissionUtils.requestPermission(this, PERMISSIONS, PERMISSION);
    }

    protected void navigateToDifferentScreen(Intent intent) {
        startActivity(intent);
    }

    private Call<Consent> getConsentCall() {
        // Consent and privacy requests send the same two parameters: this app's package name and
        // the device locale's country code.
        HashMap<String, Object> params = new HashMap<>();
        params.put(StaticData.RESPONSE_KEY_PACKAGE_NAME, getPackageName());
        params.put("country", Locale.getDefault().getCountry());
        return RetrofitProvider.createConsentService(ApiInterface.class).getConsent(params);
    }

    /**
     * Asks the consent server whether this user is in the EEA. An EEA user is asked to choose;
     * anyone else, and a server that can't be reached, lets complete go on.
     */
    protected void requestForServerConsent(final Complete complete) {
        getConsentCall().enqueue(new Callback<Consent>() {
            @Override
            public void onResponse(Call<Consent> call, Response<Consent> response) {
                AppPref appPref = AppPref.getInstance(BaseActivity.this);
                // A missing body counts as no answer: complete still runs, but nothing is stored,
                // so the next launch asks again.
                if (response.body() == null) {
                    complete.onComplete();
                    return;
                }
                StaticData.consent = response.body();
                // The EEA flag is stored for every answered request, before the branch below.
                appPref.setValue("EEA_USER", StaticData.consent.getData().isEeaUser());
                if (StaticData.consent.getData().isEeaUser()) {
                    // For an EEA user, complete runs only after a choice in the dialog, and
                    // saveConsent sets ADS_CONSENT_SET_KEY at that point.
                    ShowAdMobConsentDialog(false, complete, StaticData.consent);
                } else {
                    // Storing the flag here means a user outside the EEA is not asked again on
                    // later launches.
                    appPref.setValue("ADS_CONSENT_SET_KEY", true);
                    complete.onComplete();
                }
            }

            @Override
            public void onFailure(Call<Consent> call, Throwable t) {
                // Nothing is stored, so consent is asked again on the next launch that meets
                // onCreate's conditions.
                complete.onComplete();
            }
        });
    }

    /**
     * privacy.getPrivacy runs only after a body arrives and StaticData.consent has been replaced.
     */
    protected void requestForServerPrivacy(final Privacy privacy) {
        isPrivacyClicked = true;
        getConsentCall().enqueue(new Callback<Consent>() {
            @Override
            public void onResponse(Call<Consent> call, Response<Consent> response) {
                isPrivacyClicked = false;
                if (response.body() == null) {
                    // Reuses the failure path, passing a null throwable, to clear the flag and
                    // show the same toast.
                    onFailure(call, null);
                    return;
                }
                StaticData.consent = response.body();
                privacy.getPrivacy();
            }

            @Override
            public void onFailure(Call<Consent> call, Throwable t) {
                isPrivacyClicked = false;
                Toast.makeText(BaseActivity.this, R.string.privacy_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Asks for personalised or non-personalised ads. From Settings the question may be closed
     * unanswered; at the start it must be answered.
     */
    protected void ShowAdMobConsentDialog(boolean fromSettings, final Complete complete, final Consent consent) {
        // The message names the consent account. The privacy link opens PrivacyPolicyActivity with
        // the account's policy URL.
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_consent);
        // At start-up the dialog can't be cancelled, so complete can't be skipped. From Settings
        // it can be cancelled, and then neither saveConsent nor complete runs.
        dialog.setCancelable(fromSettings);
        TextView tvConsentMessage = dialog.findViewById(R.id.tvConsentMessage);
        tvConsentMessage.setText(getString(R.string.consent_message, consent.getData().getAccount().getName()));
        dialog.findViewById(R.id.tvPrivacyPolicy).setOnClickListener(view -> {
            Intent intent = new Intent(this, PrivacyPolicyActivity.class);
            intent.putExtra("url", consent.getData().getAccount().getUrlPp());
            startActivity(intent);
        });
        // Personalised passes false for nonPersonalized; the next line passes true.
        dialog.findViewById(R.id.tvPersonalized).setOnClickListener(view -> saveConsent(dialog, false, complete, consent));
        dialog.findViewById(R.id.tvNonPersonalized).setOnClickListener(view -> saveConsent(dialog, true, complete, consent));
        dialog.show();
    }

    private void saveConsent(Dialog dialog, boolean nonPersonalized, Complete complete, Consent consent) {
        AppPref appPref = AppPref.getInstance(this);
        // Both flags are saved locally before the post, so the choice holds even though the post's
        // outcome is ignored.
        appPref.setValue("ADS_CONSENT_SET_KEY", true);
        appPref.setValue("SHOW_NON_PERSONALIZE_ADS_KEY", nonPersonalized);

        HashMap<String, Object> selection = new HashMap<>();
        // Tells the server which button was pressed.
        selection.put(StaticData.RESPONSE_KEY_BUTTON, nonPersonalized ? "non_personalized" : "personalized");
        selection.put(StaticData.RESPONSE_KEY_PACKAGE_NAME, getPackageName());
        selection.put(StaticData.RESPONSE_KEY_ACCOUNT_NAME, consent.getData().getAccount().getName());
        RetrofitProvider.createConsentService(ApiInterface.class).postSelection(selection).enqueue(new Callback<ConsentResponse>() {
            @Override
            public void onResponse(Call<ConsentResponse> call, Response<ConsentResponse> response) {
            }

            @Override
            public void onFailure(Call<ConsentResponse> call, Throwable t) {
            }
        });
        // Dismissing the dialog and running complete happen at once, without waiting for the
        // server.
        dialog.dismiss();
        complete.onComplete();
    }

    /**
     * Buys the remove-ads product; onPurchasesUpdated tells how it ended.
     */
    protected void inAppProductProcess() {
        // A new client is built on every call, and this activity receives its purchase results.
        final BillingClient billingClient = BillingClient.newBuilder(this).setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int responseCode) {
                // If setup fails, the flow is never launched. Either failure calls
                // onPurchasesUpdated with a null list, which shows the not-completed toast. For
                // example, setup returns OK but launch fails: responseCode is OK, the list is
                // null, and the toast still shows.
                if (responseCode != BillingClient.BillingResponse.OK || billingClient.launchBillingFlow(BaseActivity.this,
                        BillingFlowParams.newBuilder().setSku(REMOVE_ADS_SKU).setType(BillingClient.SkuType.INAPP).build()) != BillingClient.BillingResponse.OK) {
                    onPurchasesUpdated(responseCode, null);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        // Only an OK result whose list contains the remove-ads product counts as a purchase. A
        // cancel, an error, or a list without that product falls through to the toast.
        if (responseCode == BillingClient.BillingResponse.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                if (REMOVE_ADS_SKU.equals(purchase.getSku())) {
                    // Once stored, this flag makes onCreate skip the consent request on later
                    // launches.
                    AppPref.getInstance(this).setValue("REMOVE_ADS_KEY", true);
                    Toast.makeText(this, R.string.remove_ads_done, Toast.LENGTH_SHORT).show();
                    if (getCallBack() != null) {
                        getCallBack().onComplete();
                    }
                    // Returns after the first matching purchase, so the failure toast is skipped.
                    return;
                }
            }
        }
        Toast.makeText(this, R.string.purchase_not_completed, Toast.LENGTH_SHORT).show();
    }
}
