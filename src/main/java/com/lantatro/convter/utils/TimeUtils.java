package com.lantatro.convter.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeUtils {

    /**
     * Turns a store date such as "December 5, 2020" into "05/12/2020"; null when it can't be read.
     */
    public static String getDateInddmmyyFormat(String date) {
        try {
            return new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
                    .format(new SimpleDateFormat("MMMM d, yyyy", Locale.ENGLISH).parse(date));
        } catch (ParseException e) {
            return null;
        }
    }
}
