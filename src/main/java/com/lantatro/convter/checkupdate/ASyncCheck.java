/*
 * Fetches the app's Google Play details page in the background, reads the text of its "updated"
 * and "current version" rows, and turns the outcome into a result code. doInBackground does the
 * network and parsing work and leaves the version and converted date in fields. onPostExecute then
 * reads those fields on the UI thread and calls the matching ASyncCheckResult method, passing the
 * caller's VersionCall through untouched. Exceptions from jsoup and from missing page elements
 * become result codes instead of escaping the task.
 */
package com.lantatro.convter.checkupdate;

import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import com.lantatro.convter.utils.TimeUtils;

import java.io.IOException;
import java.net.UnknownHostException;

import org.jsoup.HttpStatusException;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

 /*
    Background task which checks the Google Play Store
    if there's a new version downloadable or not.
 */

class ASyncCheck extends AsyncTask<String, Integer, Integer> {
    /**
     * Set once by the constructor and handed back with every callback.
     */
    private PackageInfo packageInfo;
    private ASyncCheckResult mResultInterface;
    private VersionCall mVersionCall;

    //here all possible results of the check
    private final int VERSION_DOWNLOADABLE_FOUND = 0;
    private final int MULTIPLE_APKS_PUBLISHED = 1;
    private final int NETWORK_ERROR = 2;
    private final int PACKAGE_NOT_PUBLISHED = 3;
    private final int STORE_ERROR = 4;

    /**
     * Written by doInBackground and read by onPostExecute, which AsyncTask runs after the
     * background work ends.
     */
    private String mVersionDownloadable;
    /**
     * Store date after conversion by TimeUtils.getDateInddmmyyFormat; null when the conversion
     * returns null, which leads to STORE_ERROR.
     */
    private String lastUpdatedDate;


    public ASyncCheck(ASyncCheckResult ResultInterface, final PackageInfo packageInfo, VersionCall mVersionCall) {
        this.mResultInterface = ResultInterface;
        this.packageInfo = packageInfo;
        this.mVersionCall = mVersionCall;
    }


    @Override
    protected Integer doInBackground(String... notused) {
        Integer result;
        try {
            String play_store_root_web = "https://play.google.com/store/apps/details?id=";

            // The package name is appended as the id query value; jsoup's get throws
            // HttpStatusException on an error status, mapped below to PACKAGE_NOT_PUBLISHED.
            Document doc = Jsoup.connect(play_store_root_web + packageInfo.packageName).get();
            Elements mainDivElements = doc.getElementsByTag("div");
            // One-element arrays so the lambda below can write to them; a matching label div's
            // parent is kept as the row whose first span holds the value.
            Element columnMarkerElementDate[] = new Element[1];
            Element columnMarkerElementVersion[] = new Element[1];

            final int[] count = {0};

            // Below API level N a plain loop scans the divs and stops once both labels have been
            // counted; from N on the stream's forEach visits every div.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                for (Element divElement : mainDivElements) {
                    if (divElement.text().equalsIgnoreCase("updated")) {
                        columnMarkerElementDate[0] = divElement.parent();
                        count[0]++;
                    }
                    if (divElement.text().equalsIgnoreCase("current version")) {
                        columnMarkerElementVersion[0] = divElement.parent();
                        count[0]++;
                    }
                    if (count[0] == 2) {
                        break;
                    }
                }
            } else {
                mainDivElements.parallelStream().forEach(divElement -> {
                    if (divElement.text().equalsIgnoreCase("updated")) {
                        columnMarkerElementDate[0] = divElement.parent();
                        count[0]++;
                    }
                    if (divElement.text().equalsIgnoreCase("current version")) {
                        columnMarkerElementVersion[0] = divElement.parent();
                        count[0]++;
                    }
                    if (count[0] == 2) {
                    }
                });

            }
            // A label that was never found leaves its slot null, and a row without spans has no
            // index 0; both throw and end as STORE_ERROR in the catch below.
            String playstoredate = columnMarkerElementDate[0].getElementsByTag("span").get(0).text();

            mVersionDownloadable = columnMarkerElementVersion[0].getElementsByTag("span").get(0).text();

            if (playstoredate != null) {
                lastUpdatedDate = TimeUtils.getDateInddmmyyFormat(playstoredate);
            }

            if (mVersionDownloadable != null)
            {
                //without a parsable update date the store page is treated as an error
                if (lastUpdatedDate == null) {
                    result = STORE_ERROR;
                } else if (lastUpdatedDate != null) {
                    result = VERSION_DOWNLOADABLE_FOUND;
                } else if (mVersionDownloadable != null) {
                    if (containsNumber(mVersionDownloadable)) {
                        result = VERSION_DOWNLOADABLE_FOUND;
                    } else {
                        result = STORE_ERROR;
                    }
                } else {
                    result = VERSION_DOWNLOADABLE_FOUND;
                }
            } else {
                result = PACKAGE_NOT_PUBLISHED;
            }


        } catch (UnknownHostException e) {
            //this will happen if there is no internet connection
            result = NETWORK_ERROR;
        } catch (HttpStatusException e) {
            //this happens when the webpage is not accessible
            //for example if the package name is not an existing app
            result = PACKAGE_NOT_PUBLISHED;
        } catch (IOException e) {
            //some other error happened
            result = NETWORK_ERROR;
        } catch (NullPointerException | IndexOutOfBoundsException e) {
            //the page lacks a label, or the span that holds its value
            result = STORE_ERROR;
        }

        return result;
    }

    //method to send back to library the result
    @Override
    protected void onPostExecute(Integer result) {
        if (result == VERSION_DOWNLOADABLE_FOUND) {
            if (!TextUtils.isEmpty(mVersionDownloadable)) {
                // Stripping dots lets a plain dotted version parse: "2.1.4" becomes "214" and is
                // passed on as it is, while "1.2a" or "3.14.159.2653" (3141592653 is over the int
                // maximum) fail and are sent as "0".
                try {
                    //a version that isn't numeric apart from its dots is reported as "0"
                    Integer.parseInt(mVersionDownloadable.replace(".", ""));
                    mResultInterface.versionDownloadableFound(packageInfo, mVersionDownloadable, lastUpdatedDate, mVersionCall);
                } catch (NumberFormatException e) {
                    mResultInterface.versionDownloadableFound(packageInfo, "0", lastUpdatedDate, mVersionCall);
                }
            } else {
                mResultInterface.versionDownloadableFound(packageInfo, "0", lastUpdatedDate, mVersionCall);
            }
        } else if (result == NETWORK_ERROR) {
            mResultInterface.networkError(packageInfo, mVersionCall);
        } else if (result == MULTIPLE_APKS_PUBLISHED) {
            mResultInterface.multipleApksPublished(packageInfo, mVersionCall);
        } else if (result == PACKAGE_NOT_PUBLISHED) {
            mResultInterface.appUnpublished(packageInfo, mVersionCall);
        } else if (result == STORE_ERROR) {
            mResultInterface.storeError(packageInfo, mVersionCall);
        }
    }

    /**
     * Matches needs the whole string to fit, so this is true only for five characters with a digit
     * in the middle: "1.2.3" matches, "1.2.30" does not.
     */
    private boolean containsNumber(String value) {
        return value.matches("..[0-9]..");
    }
}
