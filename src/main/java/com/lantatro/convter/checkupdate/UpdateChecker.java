/*
 * Runs a Play Store version check for a package and reports the outcome to the caller's
 * VersionCall. It is both ASyncCheck's callback and its own UpdateCheckerResult, so a result goes
 * from ASyncCheck to the ASyncCheckResult methods here, then to the matching return method, then
 * to VersionCall.versionCall. A found version is compared with the installed one by
 * VersionComparator. Failures send an empty version with a marker string in the date argument.
 */
package com.lantatro.convter.checkupdate;

import android.content.Context;
import android.content.pm.PackageInfo;

public class UpdateChecker implements ASyncCheckResult, UpdateCheckerResult {


    /**
     * Used here only when VersionComparator compares versions.
     */
    private Context context;

    private ASyncCheckResult mCheckResultCallback;


    private UpdateCheckerResult mLibraryResultCallBack;

    public UpdateChecker(final Context context)
    {
        this.context = context;

        mCheckResultCallback = this;

        mLibraryResultCallBack = this;

    }


    //starts the background check against Google Play
    public void start(final PackageInfo packageInfo, VersionCall callBack)
    {
        // A new ASyncCheck per call, since an AsyncTask instance can execute only once; the result
        // arrives later on the UI thread.
        new ASyncCheck(mCheckResultCallback,packageInfo, callBack).execute();
    }

    @Override
    public void versionDownloadableFound(final PackageInfo packageInfo, String version, String lastUpdated, VersionCall calBack)
    {
        // A newer store version sets the newVersion flag to true; otherwise the same version and
        // date go back with false.
        if(VersionComparator.isVersionDownloadableNewer(context, packageInfo, version, lastUpdated))
        {
            mLibraryResultCallBack.foundUpdateAndShowIt(packageInfo, version, lastUpdated, calBack);
        }
        else
        {
            mLibraryResultCallBack.returnUpToDate(packageInfo, version, lastUpdated, calBack);
        }
    }

    @Override
    public void multipleApksPublished(final PackageInfo packageInfo, VersionCall calBack)
    {
        mLibraryResultCallBack.returnMultipleApksPublished(packageInfo, calBack);
    }

    @Override
    public void networkError(final PackageInfo packageInfo, VersionCall calBack)
    {
        mLibraryResultCallBack.returnNetworkError(packageInfo, calBack);
    }

    @Override
    public void appUnpublished(final PackageInfo packageInfo, VersionCall calBack)
    {
        mLibraryResultCallBack.returnAppUnpublished(packageInfo, calBack);
    }

    @Override
    public void storeError(final PackageInfo packageInfo, VersionCall calBack) {
        mLibraryResultCallBack.returnStoreError(packageInfo, calBack);
    }

    @Override
    public void foundUpdateAndShowIt(final PackageInfo packageInfo, String version, String lastUpdated, VersionCall callBack) {
        callBack.versionCall(packageInfo,version,lastUpdated,true);
    }

    @Override
    public void returnUpToDate(final PackageInfo packageInfo, String version, String lastUpdated, VersionCall callBack) {
        callBack.versionCall(packageInfo,version,lastUpdated,false);
    }

    @Override
    public void returnMultipleApksPublished(final PackageInfo packageInfo, VersionCall callBack) {

    }

    @Override
    public void returnNetworkError(final PackageInfo packageInfo, VersionCall callBack) {
        // The date slot carries "NetworkError", "Unpublished" or "StoreError" here, so callers
        // must check it before reading it as a date.
        callBack.versionCall(packageInfo,"","NetworkError",false);
    }

    @Override
    public void returnAppUnpublished(final PackageInfo packageInfo, VersionCall callBack) {
        callBack.versionCall(packageInfo,"","Unpublished",false);
    }

    @Override
    public void returnStoreError(final PackageInfo packageInfo, VersionCall callBack) {
        callBack.versionCall(packageInfo,"","StoreError",false);
    }
}
