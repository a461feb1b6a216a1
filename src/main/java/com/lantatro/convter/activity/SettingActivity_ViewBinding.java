/*
 * Binds the settings screen's views to SettingActivity's fields and routes clicks on its nine
 * clickable views to the activity's onViewClicked handlers, then undoes all of it in unbind. The
 * constructor looks each view up by id in the source view. It stores seven of them in the activity
 * and keeps all nine clickable views here so unbind can detach their listeners. unbind must come
 * after the constructor and may run only once, and the activity's bound fields are null
 * afterwards.
 */
package com.lantatro.convter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantatro.convter.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null as its already-cleared mark.
   */
  private SettingActivity target;

  /**
   * Each of these holds a clicked view only so unbind can remove its listener; the activity's own
   * fields are nulled separately.
   */
  private View tvCheckUpdateView;
  private View tvPrivacyView;
  private View tvConsentView;
  private View tvInAppView;
  private View tvLicensesView;
  private View tvRateAppView;
  private View tvShareAppView;
  private View tvMoreAppsView;
  private View ivBackView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The window's decor view is the root of the whole activity layout, so every id below is
    // searched across the full screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // rlAds gets a field but no listener. A missing id, or a view of another class, makes the
    // lookup throw instead of leaving the field null.
    target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
    // Looked up as a plain View first so the same reference can be cast into the field and also
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.tvCheckUpdate, "field 'tvCheckUpdate' and method 'onViewClicked'");
    target.tvCheckUpdate = Utils.castView(view, R.id.tvCheckUpdate, "field 'tvCheckUpdate'", AppCompatTextView.class);
    tvCheckUpdateView = view;
    // The debouncing listener drops a repeated click that arrives before the main thread has
    // handled the first, so a double tap doesn't run the handler twice. The clicked view is passed
    // on so the activity can tell which row was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPrivacy, "field 'tvPrivacy' and method 'onViewClicked'");
    target.tvPrivacy = Utils.castView(view, R.id.tvPrivacy, "field 'tvPrivacy'", AppCompatTextView.class);
    tvPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConsent, "field 'tvConsent' and method 'onViewClicked'");
    target.tvConsent = Utils.castView(view, R.id.tvConsent, "field 'tvConsent'", AppCompatTextView.class);
    tvConsentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvInApp, "field 'tvInApp' and method 'onViewClicked'");
    target.tvInApp = Utils.castView(view, R.id.tvInApp, "field 'tvInApp'", AppCompatTextView.class);
    tvInAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLicenses, "field 'tvLicenses' and method 'onViewClicked'");
    target.tvLicenses = Utils.castView(view, R.id.tvLicenses, "field 'tvLicenses'", AppCompatTextView.class);
    tvLicensesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRateApp, "field 'tvRateApp' and method 'onViewClicked'");
    target.tvRateApp = Utils.castView(view, R.id.tvRateApp, "field 'tvRateApp'", AppCompatTextView.class);
    tvRateAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Share, more apps and back have no field in the activity; they are looked up only to receive
    // a listener.
    view = Utils.findRequiredView(source, R.id.tvShareApp, "method 'onViewClicked'");
    tvShareAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMoreApps, "method 'onViewClicked'");
    tvMoreAppsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Back calls the no-argument onViewClicked, a different overload from the one the other
        // eight views use.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local and cleared before the work below, so a second unbind finds null and
    // throws.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity keeps no view references once its layout is gone.
    target.tvRateApp = null;
    target.tvInApp = null;
    target.rlAds = null;
    target.tvCheckUpdate = null;
    target.tvPrivacy = null;
    target.tvConsent = null;
    target.tvLicenses = null;

    // Each listener captures the activity as its target, so a view that outlived the activity
    // would otherwise keep it reachable.
    tvCheckUpdateView.setOnClickListener(null);
    tvCheckUpdateView = null;
    tvPrivacyView.setOnClickListener(null);
    tvPrivacyView = null;
    tvConsentView.setOnClickListener(null);
    tvConsentView = null;
    tvInAppView.setOnClickListener(null);
    tvInAppView = null;
    tvLicensesView.setOnClickListener(null);
    tvLicensesView = null;
    tvRateAppView.setOnClickListener(null);
    tvRateAppView = null;
    tvShareAppView.setOnClickListener(null);
    tvShareAppView = null;
    tvMoreAppsView.setOnClickListener(null);
    tvMoreAppsView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
