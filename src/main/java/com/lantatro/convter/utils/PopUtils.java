/*
 * Builds and shows the app's pop-up dialogs: system-styled alert dialogs made with
 * AlertDialog.Builder, and custom-layout Dialogs for update checks, rating, a Play Store prompt
 * for an advertised app and a no-connection notice. The public two-button overloads both forward
 * to one private builder method that fills in defaults. Four of the custom dialogs share one
 * sizing step that makes the window transparent and sets its width from StaticData.SCREEN_WIDTH,
 * so that value needs to be set before they are shown. Each call creates and shows a new dialog,
 * and the class keeps no state between calls.
 */
package com.lantatro.convter.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantatro.convter.R;
import com.lantatro.convter.datalayers.model.AdsOfThisCategory;

public class PopUtils {

    /**
     * Two-button form: it passes false for changeButtonColor, so the negative button keeps its
     * theme colour. Each button appears only if its listener is non-null.
     */
    public static void showCustomTwoButtonAlertDialog(final Context context, final String title, final String message, final String posButtonName
            , final String nagButtonName, final boolean isOutSideCancelable,
                                                      final DialogInterface.OnClickListener onPositiveButtonClick
            , final DialogInterface.OnClickListener onNegativeButtonClick) {
        showCustomTwoButtonAlertDialog(context, title, message, posButtonName, nagButtonName, false, isOutSideCancelable, onPositiveButtonClick, onNegativeButtonClick);
    }

    /**
     * One-button form: it passes an empty negative label with a null negative listener, so the
     * private builder adds no negative button. The positive button shows only when its listener is
     * non-null.
     */
    public static void showCustomTwoButtonAlertDialog(final Context context, final String title, final String message, final String posButtonName,
                                                      final boolean isOutSideCancelable,
                                                      final DialogInterface.OnClickListener onPositiveButtonClick) {
        showCustomTwoButtonAlertDialog(context, title, message, posButtonName, "", false, isOutSideCancelable, onPositiveButtonClick, null);
    }


    /**
     * Shows the update-check layout. "Update now" calls StaticUtils.rateApp with the given context
     * and then cancels the dialog, while "later" only cancels it.
     */
    public static void showDialogForCheckUpdate(final Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_update_check);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();

        // The current window attributes are copied first, so the setAttributes call below changes
        // only the width and height and keeps every other value.
        if (window != null) {
            layoutParams.copyFrom(dialog.getWindow().getAttributes());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // This assignment replaces the MATCH_PARENT width set two lines above, so the dialog
            // takes 90% of StaticData.SCREEN_WIDTH. For example, 1080 - 1080/10 = 1080 - 108 =
            // 972. Integer division drops the remainder, so 1085 gives 1085 - 108 = 977. While
            // SCREEN_WIDTH still holds its initial 0, the result is 0.
            layoutParams.width = StaticData.SCREEN_WIDTH - (StaticData.SCREEN_WIDTH / 10);
            window.setAttributes(layoutParams);
        }

        // The dialog_update_check layout must contain tvUpdateNow and tvLater, because these views
        // are used below without null checks.
        TextView tvUpdateNow = dialog.findViewById(R.id.tvUpdateNow);
        TextView tvLater = dialog.findViewById(R.id.tvLater);
        tvUpdateNow.setOnClickListener(view -> {
            StaticUtils.rateApp(context);
            dialog.cancel();
        });
        tvLater.setOnClickListener(v -> dialog.cancel());
        dialog.show();
    }

    /**
     * Shared builder behind both public overloads. A null context returns without showing
     * anything. Any exception thrown while building or showing is printed and swallowed, so
     * callers get no signal that it failed.
     */
    private static void showCustomTwoButtonAlertDialog(final Context context, final String title, final String message, final String posButtonName
            , final String nagButtonName, final boolean changeButtonColor, final boolean isOutSideCancelable,
                                                       final DialogInterface.OnClickListener onPositiveButtonClick
            , final DialogInterface.OnClickListener onNegativeButtonClick) {
        try {
            if (context == null) {
                return;
            }
            AlertDialog.Builder builder;
            // Lollipop and later use the platform Material light alert theme. Older releases fall
            // back to the app's own DialogTheme style.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Light_Dialog_Alert);
            else {
                builder = new AlertDialog.Builder(context, R.style.DialogTheme);
            }
            builder.setMessage(message);
            // TextUtils.isEmpty treats both null and "" as empty, so either one shows the app name
            // as the title.
            if (TextUtils.isEmpty(title))
                builder.setTitle(context.getResources().getString(R.string.app_name));
            else {
                builder.setTitle(title);
            }

            if (onPositiveButtonClick != null) {
                builder.setPositiveButton(posButtonName, onPositiveButtonClick);
            }
            if (onNegativeButtonClick != null) {
                builder.setNegativeButton(nagButtonName, onNegativeButtonClick);
            }

            // Cancelling with the back key is always on. Only cancelling by a touch outside the
            // dialog is governed by isOutSideCancelable below.
            builder.setCancelable(true);
            final AlertDialog alert = builder.create();
            alert.requestWindowFeature(Window.FEATURE_NO_TITLE);

            // AlertDialog buttons exist only once the dialog is shown, so the red negative text is
            // set from the show listener rather than here.
            if (changeButtonColor) {
                try {
                    alert.setOnShowListener(dialogInterface -> alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.RED));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (isOutSideCancelable) {
                alert.setCanceledOnTouchOutside(true);
            } else {
                alert.setCanceledOnTouchOutside(false);
            }

            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a title and a list of items. itemClickListener receives the index of the clicked item
     * as its which argument. Before Lollipop it uses the builder's default theme rather than
     * DialogTheme. A null context returns silently, and exceptions are printed and swallowed.
     */
    public static void showCustomAlertDialogWithItems(final Context context, final CharSequence[] items, final String title, final DialogInterface
            .OnClickListener itemClickListener) {
        AlertDialog.Builder builder;
        try {
            if (context == null) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Light_Dialog_Alert);
            else {
                builder = new AlertDialog.Builder(context);
            }
            builder.setTitle(title);
            builder.setItems(items, itemClickListener);

            final AlertDialog alert = builder.create();

            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Short rate dialog: "later" and "no thanks" both just dismiss it. "Rate now" dismisses it
     * first and then passes the click to rateAppClickListener, so the caller decides what rating
     * does. The one-argument overload below uses a different layout and starts the rating itself.
     */
    public static void showRateAppDialog(Context context, View.OnClickListener rateAppClickListener) {
        Dialog dialogRateApp = new Dialog(context);
        dialogRateApp.setContentView(R.layout.dialog_rateapp);
        Window window = dialogRateApp.getWindow();
        // Only the background is made transparent here. The width is left to the layout and window
        // defaults, unlike the sized dialogs.
        if (window != null)
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView tvLater = dialogRateApp.findViewById(R.id.tvLater);
        TextView tvNoThanx = dialogRateApp.findViewById(R.id.tvNoThanx);
        TextView tvRateNow = dialogRateApp.findViewById(R.id.tvRateNow);
        tvLater.setOnClickListener(v -> dialogRateApp.dismiss());
        tvNoThanx.setOnClickListener(v -> dialogRateApp.dismiss());
        tvRateNow.setOnClickListener(v -> {
            dialogRateApp.dismiss();
            rateAppClickListener.onClick(v);
        });
        dialogRateApp.show();
    }

    /**
     * Update-available dialog. The version label is the new_version resource text followed
     * directly by newAppVersion, with no separator added here.
     */
    public static void showDialogForUpdateApplication(final Context context, final String newAppVersion, final View.OnClickListener updateViewClickListener) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_app_update_available);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();

        if (window != null) {
            layoutParams.copyFrom(dialog.getWindow().getAttributes());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.width = StaticData.SCREEN_WIDTH - (StaticData.SCREEN_WIDTH / 10);
            window.setAttributes(layoutParams);
        }

        TextView tvAppVersion = dialog.findViewById(R.id.tvAppVersion);
        TextView tvUpdateNow = dialog.findViewById(R.id.tvUpdateNow);
        TextView tvLater = dialog.findViewById(R.id.tvLater);
        tvAppVersion.setText(context.getResources().getString(R.string.new_version).concat(newAppVersion));
        // The caller's listener is attached as it is, so this method never dismisses the dialog on
        // "update now". Only "later" cancels it.
        tvUpdateNow.setOnClickListener(updateViewClickListener);
        tvLater.setOnClickListener(v -> dialog.cancel());
        dialog.show();
    }

    /**
     * Asks whether to open an advertised app in the Play Store, showing its logo, name and a
     * sentence built around the app name. adsOfThisCategory must be non-null, because its getters
     * are called without a check.
     */
    public static void showNavigateToPlaystoreDialog(final Activity context, AdsOfThisCategory adsOfThisCategory,
                                                     final View.OnClickListener playstoreClickListner) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_navigate_playstore);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();

        if (window != null) {
            layoutParams.copyFrom(dialog.getWindow().getAttributes());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.width = StaticData.SCREEN_WIDTH - (StaticData.SCREEN_WIDTH / 10);
            window.setAttributes(layoutParams);
        }

        AppCompatImageView ivAdvAppLogo = dialog.findViewById(R.id.ivAdvAppLogo);
        final AppCompatTextView tvAdvAppName = dialog.findViewById(R.id.tvAdvAppName);
        final AppCompatTextView tvAdvDescription = dialog.findViewById(R.id.tvAdvDescription);

        final AppCompatTextView tvYes = dialog.findViewById(R.id.tvYes);
        final AppCompatTextView tvNo = dialog.findViewById(R.id.tvNo);

        // tvAdvAppName is not set anywhere else in this method; it is only passed to this call,
        // together with the logo path, the app name and the activity.
        FileUtils.loadImageFromPath(ivAdvAppLogo, adsOfThisCategory.getAppLogo(), adsOfThisCategory.getAppName(), tvAdvAppName, context);
        // The sentence is are_you_sure_you_want_to_open, then the app name, then in_playstore,
        // joined with no spaces added here.
        tvAdvDescription.setText(context.getResources().getString(R.string.are_you_sure_you_want_to_open).
                concat(adsOfThisCategory.getAppName()).concat(context.getResources().getString(R.string.in_playstore)));
        // Dismisses the dialog before calling the caller's listener, in the same order as the
        // short rate dialog.
        tvYes.setOnClickListener(view -> {
            dialog.dismiss();
            playstoreClickListner.onClick(view);
        });
        tvNo.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }

    /**
     * No-connection notice: the close icon is its only control, and it just dismisses the dialog.
     * Nothing is reported back to the caller.
     */
    public static void showDialogNoConnection(final Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_internet_connection);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();

        if (window != null) {
            layoutParams.copyFrom(dialog.getWindow().getAttributes());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.width = StaticData.SCREEN_WIDTH - (StaticData.SCREEN_WIDTH / 10);
            window.setAttributes(layoutParams);
        }

        AppCompatImageView ivClose = dialog.findViewById(R.id.ivClose);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Full rate dialog: the five stars pulse one after another in an endless loop. "Rate"
     * dismisses the dialog and calls StaticUtils.rateApp, and "not now" only dismisses it.
     */
    public static void showRateAppDialog(final Context context) {

        final Dialog dialog = new Dialog(context);

        dialog.setContentView(R.layout.dialog_rate_app);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView ivstar1 = dialog.findViewById(R.id.ivstar1);
        ImageView ivstar2 = dialog.findViewById(R.id.ivstar2);
        ImageView ivstar3 = dialog.findViewById(R.id.ivstar3);
        ImageView ivstar4 = dialog.findViewById(R.id.ivstar4);
        ImageView ivstar5 = dialog.findViewById(R.id.ivstar5);

        // Each star gets its own Animation instance because each one carries a different listener
        // that starts the next star. A single shared instance could hold only one listener.
        Animation zoomAnimationIvAdd1 = AnimationUtils.loadAnimation(context, R.anim.zoom_rate);
        Animation zoomAnimationIvAdd2 = AnimationUtils.loadAnimation(context, R.anim.zoom_rate);
        Animation zoomAnimationIvAdd3 = AnimationUtils.loadAnimation(context, R.anim.zoom_rate);
        Animation zoomAnimationIvAdd4 = AnimationUtils.loadAnimation(context, R.anim.zoom_rate);
        Animation zoomAnimationIvAdd5 = AnimationUtils.loadAnimation(context, R.anim.zoom_rate);

        // Only the first star is started directly. Each onAnimationEnd below starts the next one,
        // giving the order 1, 2, 3, 4, 5.
        ivstar1.startAnimation(zoomAnimationIvAdd1);

        zoomAnimationIvAdd1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ivstar2.startAnimation(zoomAnimationIvAdd2);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        zoomAnimationIvAdd2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ivstar3.startAnimation(zoomAnimationIvAdd3);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        zoomAnimationIvAdd3.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ivstar4.startAnimation(zoomAnimationIvAdd4);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        zoomAnimationIvAdd4.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ivstar5.startAnimation(zoomAnimationIvAdd5);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        zoomAnimationIvAdd5.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Restarting star 1 when star 5 ends closes the chain into a loop, and this method
                // has no stop condition for it.
                ivstar1.startAnimation(zoomAnimationIvAdd1);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        TextView tvRate = dialog.findViewById(R.id.tvRate);
        TextView tvNotNow = dialog.findViewById(R.id.tvNotNow);

        // Dismisses the dialog first, then opens rating through StaticUtils.rateApp with the given
        // context.
        tvRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                StaticUtils.rateApp(context);
            }
        });

        tvNotNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
