/*
 * Interface with one no-argument void method, getPrivacy.
 */
package com.lantatro.convter.interfaces;

public interface Privacy {
    void getPrivacy();
}
