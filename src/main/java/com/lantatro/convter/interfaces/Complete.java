/*
 * Callback with one no-argument method that returns nothing, onComplete.
 */
package com.lantatro.convter.interfaces;

public interface Complete {
    void onComplete();
}
