/*
 * Callback contract through which ASyncCheck reports one outcome per check: either a downloadable
 * version with its converted update date, or a failure kind, each carrying the package and the
 * caller's VersionCall.
 */
package com.lantatro.convter.checkupdate;

import android.content.pm.PackageInfo;

public interface ASyncCheckResult
{
     void versionDownloadableFound(final PackageInfo packageInfo, String version, String lastUpdated, VersionCall callBack);
     void multipleApksPublished(final PackageInfo packageInfo, VersionCall callBack);
     void networkError(final PackageInfo packageInfo, VersionCall callBack);
     void appUnpublished(final PackageInfo packageInfo, VersionCall callBack);
     void storeError(final PackageInfo packageInfo, VersionCall callBack);
}
