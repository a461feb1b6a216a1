/*
 * Stand-in for the Google Mobile Ads SDK (not served by any registry here): only the members the
 * app calls. No ad service is here, so every load ends in onAdFailedToLoad(ERROR_CODE_NO_FILL),
 * posted to the main thread as a real answer would be, and the app's own fallbacks run.
 */
package com.google.android.gms.ads;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    /** Answers a load with "no ad came"; the listener is read when the answer arrives. */
    static void answerNoFill(final ListenerHolder holder) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (holder.adListener != null) {
                holder.adListener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        });
    }

    static class ListenerHolder {
        AdListener adListener;
    }

    public static class Builder {
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            return this;
        }

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
