package com.lantatro.convter.datalayers.model;

/**
 * The consent server's answer: the ad account (its name and privacy-policy address) and whether
 * the country sent lies in the EEA.
 */
public class Consent {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private Account account;
        private boolean eeaUser;

        public Account getAccount() {
            return account;
        }

        public boolean isEeaUser() {
            return eeaUser;
        }
    }

    public static class Account {
        private String name;
        private String urlPp;

        public String getName() {
            return name;
        }

        public String getUrlPp() {
            return urlPp;
        }
    }
}
