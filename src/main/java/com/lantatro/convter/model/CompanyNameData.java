/*
 * Serializable holder that pairs a company name with an untyped device list, kept in two public
 * fields that also have getters and setters.
 */
package com.lantatro.convter.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CompanyNameData implements Serializable {
    public String tvCompanyName = "";
    public ArrayList<Object> lstSupportDeviceList;

    /**
     * Keeps the caller's list object itself, so later changes to it show here; serializing works
     * only if every element is Serializable.
     */
    public CompanyNameData(String companyName,ArrayList<Object> deviceBands) {
        tvCompanyName = companyName;
        this.lstSupportDeviceList = deviceBands;
    }

    public String getTvCompanyName() {
        return tvCompanyName;
    }

    public void setTvCompanyName(String tvCompanyName) {
        this.tvCompanyName = tvCompanyName;
    }

    public ArrayList<Object> getLstSupportDeviceList() {
        return lstSupportDeviceList;
    }

    public void setLstSupportDeviceList(ArrayList<Object> lstSupportDeviceList) {
        this.lstSupportDeviceList = lstSupportDeviceList;
    }

}
