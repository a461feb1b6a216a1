/*
 * Wraps runtime-permission checks, rationale queries and requests for both Activity and Fragment
 * callers. It also shows a non-cancelable dialog that explains a permission before the caller asks
 * again or skips. The dialog lives in one static field, so only the latest one is tracked, and
 * hideDialogWhenDeniedPermission dismisses and clears it. hasPermissionDenied combines the first
 * missing permission with the platform's rationale flag.
 */
package com.lantatro.convter.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lantatro.convter.R;
import com.lantatro.convter.utils.logger.CustomLog;

public class PermissionUtils {
    /**
     * Holds the latest dialog only; a second show replaces this reference without dismissing the
     * first dialog.
     */
    static Dialog requestPermissionDialog;
    public static boolean hasPermissions(Context context, String[] permissions) {
        // An empty array has no missing permission, so the result is true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasPermission(Context context, String permissions) {
        if (ContextCompat.checkSelfPermission(context, permissions) != PackageManager.PERMISSION_GRANTED) {
            return false;
        } else {
            return true;
        }
    }

    public static boolean shouldShowRequestPermissions(Fragment fragment, String[] permissions) {
        boolean isDeclined = false;
        // True as soon as any permission wants a rationale; an empty array gives false.
        for (String permission : permissions){
            if (fragment.shouldShowRequestPermissionRationale(permission)){
                isDeclined = true;
                break;
            }
        }
        return isDeclined;
    }

    public static boolean shouldShowRequestPermission(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }


    public static boolean shouldShowRequestPermission(Fragment fragment, String permission) {
        return fragment.shouldShowRequestPermissionRationale(permission);
    }

    public static void requestPermission(Activity activity, String[] permissions, int requessCode) {
        // The outcome arrives in the activity's onRequestPermissionsResult with this request code.
        ActivityCompat.requestPermissions(activity, permissions, requessCode);
    }

    public static void requestPermission(Fragment fragment, String[] permissions, int requessCode) {
        // The outcome goes to the fragment's onRequestPermissionsResult.
        fragment.requestPermissions(permissions, requessCode);
    }

    public static void showDialogWhenDeniedPermission(Activity activity, String requestMessage, String purposeMessage, final View.OnClickListener allowListener, final View.OnClickListener skipListener){

        requestPermissionDialog = new Dialog(activity);
        requestPermissionDialog.setContentView(R.layout.dialog_external_permisions);

        WindowManager.LayoutParams windowManagerLayoutParams = new WindowManager.LayoutParams();
        Window window = requestPermissionDialog.getWindow();

        // Without a window, the dialog keeps its default size and background.
        if (window != null) {
            windowManagerLayoutParams.copyFrom(window.getAttributes());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            windowManagerLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            windowManagerLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Overrides the MATCH_PARENT width above with 90 percent of the screen: for a width of
            // 1080, integer division gives 1080 - 108 = 972.
            windowManagerLayoutParams.width = StaticData.SCREEN_WIDTH - (StaticData.SCREEN_WIDTH / 10);
            window.setAttributes(windowManagerLayoutParams);
        }

        TextView tvAllow = requestPermissionDialog.findViewById(R.id.tvAllow);
        TextView tvSkip = requestPermissionDialog.findViewById(R.id.tvSkip);
        TextView tvPermissionMsg = requestPermissionDialog.findViewById(R.id.tvPermissionMsg);
        TextView tvPurposePermissionMsg = requestPermissionDialog.findViewById(R.id.tvPurposePermissionMsg);

        tvPermissionMsg.setText(requestMessage);
        tvPurposePermissionMsg.setText(purposeMessage);

        // Can not be cancelable
        requestPermissionDialog.setCancelable(false);
        // Each button closes its own dialog, even after a later call has replaced the stored one.
        final Dialog dialog = requestPermissionDialog;

        tvAllow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each button dismisses first, then runs its listener; both listeners must be
                // non-null.
                dialog.dismiss();
                allowListener.onClick(view);
            }
        });

        tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                skipListener.onClick(view);
            }
        });

        requestPermissionDialog.show();


    }

    /**
     * Does nothing visible when no dialog is showing; if dismissing throws, the exception is
     * printed and the reference is left set.
     */
    public static void hideDialogWhenDeniedPermission(){
        try {
            if (requestPermissionDialog != null && requestPermissionDialog.isShowing()) {
                requestPermissionDialog.dismiss();
            }

            CustomLog.error("hideDialogWhenDeniedPermission", "dismiss");
            requestPermissionDialog = null;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * when request one permission return one of permission.
     * when request two permission return one of permission.
     * when both permission is allow return empty string.
     *
     * @param mContext
     * @param permissions
     * @return string empty when all permission is granted else one of permission.
     */
    private static String getRequiredPermissionString(Context mContext, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                return permission;
            }
        }
        return "";
    }

    /**
     * True only on API 23 or later, when some permission is missing and the first missing one
     * should show a rationale. Example: with the first permission granted and the second denied
     * once, the second is checked and its rationale flag decides. If all are granted, the lookup
     * gives an empty string and the result is false.
     */
    public static boolean hasPermissionDenied(Activity mContext, String[] permissions) {
        boolean isAlwaysDenied = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String permission = getRequiredPermissionString(mContext, permissions);

            if (!TextUtils.isEmpty(permission) && mContext.shouldShowRequestPermissionRationale(permission)) {
                isAlwaysDenied = true;
            }
        }
        return isAlwaysDenied;
    }
}
