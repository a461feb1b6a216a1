/*
 * Serializable holder that pairs a company name with a list of device strings, in package-private
 * fields with getters and setters.
 */
package com.lantatro.convter.model;

import java.io.Serializable;
import java.util.ArrayList;

public class SupportDetailData implements Serializable {
    ArrayList<String> lstSupportDeviceList;
    String tvComapanyName;

    /**
     * Stores the given list reference without copying it, so the caller and this object share the
     * list.
     */
    public SupportDetailData(String name, ArrayList<String> list) {
        this.tvComapanyName = name;
        this.lstSupportDeviceList = list;
    }

    public ArrayList<String> getLstSupportDeviceList() {
        return lstSupportDeviceList;
    }

    public void setLstSupportDeviceList(ArrayList<String> lstSupportDeviceList) {
        this.lstSupportDeviceList = lstSupportDeviceList;
    }

    public String getTvComapanyName() {
        return tvComapanyName;
    }

    public void setTvComapanyName(String tvComapanyName) {
        this.tvComapanyName = tvComapanyName;
    }

}
