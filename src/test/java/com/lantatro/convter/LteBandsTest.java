/*
 * Opens the operator list, taps one operator and inspects the band screen it starts. One test runs
 * without ads, and one runs with ad consent, where native ad rows are mixed into the list.
 */
package com.lantatro.convter;

import static com.lantatro.convter.TestSupport.*;
import static org.junit.Assert.*;

import android.support.v7.widget.RecyclerView;

import com.google.android.gms.ads.AdLoader;
import com.lantatro.convter.activity.SupportDetailActivity;
import com.lantatro.convter.activity.SupportListActivity;
import com.lantatro.convter.datalayers.storage.AppPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The operators of the data file and each one's LTE bands. */
@RunWith(RobolectricTestRunner.class)
public class LteBandsTest {

    /**
     * Asserts that all four operators are listed before tapping one, then returns the detail
     * screen that the tap started.
     */
    private static SupportDetailActivity open(String operator) {
        SupportListActivity operators = Robolectric.buildActivity(SupportListActivity.class).setup().get();
        assertTrue(texts(operators).containsAll(List.of("Jio", "Airtel", "Vi (Vodafone Idea)", "BSNL")));
        tap(operators, operator);
        return next(operators, SupportDetailActivity.class);
    }

    @Test
    public void anOperatorShowsItsBands() {
        // The exact order is the back label, then the operator's name, then its bands.
        assertEquals(List.of("Back", "Airtel", "Band 1 (2100 MHz)", "Band 3 (1800 MHz)", "Band 8 (900 MHz)", "Band 40 (2300 MHz)"),
                texts(open("Airtel")));
    }

    @Test
    public void withAdConsentAdRowsStandEveryFivePlaces() {
        AppPref.getInstance(app()).setValue("ADS_CONSENT_SET_KEY", true);
        SupportDetailActivity bands = open("Vi (Vodafone Idea)");
        RecyclerView list = bands.findViewById(R.id.rvSupportDetail);
        // Five bands plus ad rows at positions 0 and 5 give 7 items.
        assertEquals(7, list.getAdapter().getItemCount());
        // Position 0 holds an ad, positions 1 to 4 hold bands, position 5 holds the second ad and
        // position 6 holds the fifth band.
        for (int position : new int[]{0, 5}) {
            assertTrue(list.findViewHolderForAdapterPosition(position).getClass().getName().endsWith("NativeAdViewHolder"));
        }
        assertTrue(texts(bands).containsAll(List.of("Band 1 (2100 MHz)", "Band 3 (1800 MHz)", "Band 8 (900 MHz)",
                "Band 40 (2300 MHz)", "Band 41 (2500 MHz)")));
    }
}
