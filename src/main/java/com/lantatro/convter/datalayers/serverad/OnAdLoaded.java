/*
 * Callback with one method that hands its implementer a boolean status.
 */
package com.lantatro.convter.datalayers.serverad;

public interface OnAdLoaded {
    void adLoad(boolean status);
}
