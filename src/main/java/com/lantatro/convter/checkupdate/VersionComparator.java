package com.lantatro.convter.checkupdate;

import android.content.Context;
import android.content.pm.PackageInfo;

class VersionComparator {

    /**
     * True when the store's version is newer than the installed versionName, comparing the
     * dot-separated parts as numbers ("2.10" is newer than "2.9"; a missing part counts as 0).
     * A part that is not a number makes the versions incomparable, and false is returned.
     */
    static boolean isVersionDownloadableNewer(Context context, PackageInfo packageInfo, String versionDownloadable, String lastUpdated) {
        String[] store = versionDownloadable.split("\\.");
        String[] installed = packageInfo.versionName.split("\\.");
        try {
            for (int i = 0; i < Math.max(store.length, installed.length); i++) {
                int storePart = i < store.length ? Integer.parseInt(store[i]) : 0;
                int installedPart = i < installed.length ? Integer.parseInt(installed[i]) : 0;
                if (storePart != installedPart) {
                    return storePart > installedPart;
                }
            }
        } catch (NumberFormatException e) {
            return false;
        }
        return false;
    }
}
