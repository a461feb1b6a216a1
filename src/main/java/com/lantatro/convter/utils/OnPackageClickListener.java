/*
 * Single-method callback that receives a Package when a click is reported.
 */
package com.lantatro.convter.utils;

public interface OnPackageClickListener {
    void onClick(Package packageDetail);
}
