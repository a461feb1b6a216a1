package com.lantatro.convter.datalayers.model;

/**
 * One sensor the device reports, by name.
 */
public class SensorModel {
    private String sensorName;

    public SensorModel(String sensorName) {
        this.sensorName = sensorName;
    }

    public String getSensorName() {
        return sensorName;
    }
}
