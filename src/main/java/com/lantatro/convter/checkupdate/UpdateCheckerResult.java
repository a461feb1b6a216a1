package com.lantatro.convter.checkupdate;

import android.content.pm.PackageInfo;

//Interface for the library Result Callback
interface UpdateCheckerResult
{
    /**
     * Called when the store version is newer. UpdateChecker forwards it to VersionCall with
     * newVersion true, and every other outcome with false.
     */
    void foundUpdateAndShowIt(final PackageInfo packageInfo, String version, String lastUpdated, VersionCall callBack);
    void returnUpToDate(final PackageInfo packageInfo, String version, String lastUpdated, VersionCall callBack); //called if app is up to date
    void returnMultipleApksPublished(final PackageInfo packageInfo, VersionCall callBack); //called if multiple APKs are published for the package
    void returnNetworkError(final PackageInfo packageInfo, VersionCall callBack); //for example app has no internet access or Google Play is not reachable
    void returnAppUnpublished(final PackageInfo packageInfo, VersionCall callBack); //called if the app page is not available on Google Play
    void returnStoreError(final PackageInfo packageInfo, VersionCall callBack); //called if the Google Play page could not be read as expected
}
