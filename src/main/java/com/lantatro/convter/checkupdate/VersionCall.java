/*
 * Receives the checked package, the store version, a date or error marker, and whether an update
 * exists.
 */
package com.lantatro.convter.checkupdate;

import android.content.pm.PackageInfo;

public interface VersionCall {
    void versionCall(PackageInfo version, String downloadable, String date,
                     boolean newVersion);
}
