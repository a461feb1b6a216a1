/*
 * Walks the recharge flow from choosing a state and operator to a plan's detail. submit() picks a
 * state and operator on two spinners and taps Submit, and the plans screen that starts fetches
 * plans from the test server. shownTab() waits for the pager's current tab to list its plans
 * before reading its texts. The first test switches between category tabs and back, checking that
 * a tab whose view was destroyed lists its plans again. The others cover a pair the server lacks,
 * no connection and a server that is down, and tearDown stops the server.
 */
package com.lantatro.convter;

import static com.lantatro.convter.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Spinner;

import com.lantatro.convter.activity.AllDetailsActivity;
import com.lantatro.convter.activity.InternalDetailActivity;
import com.lantatro.convter.activity.StateListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** State and operator to the plans server, plan tabs and a plan's detail. */
@RunWith(RobolectricTestRunner.class)
public class RechargePlansTest {

    @After
    public void tearDown() throws Exception {
        serverUp(false);
    }

    private static StateListActivity submit(String state, String operator) {
        StateListActivity states = Robolectric.buildActivity(StateListActivity.class).setup().get();
        select(states.findViewById(R.id.sp_State), state);
        select(states.findViewById(R.id.sp_Provider), operator);
        tap(states, "Submit");
        return states;
    }

    private static void select(Spinner spinner, String item) {
        // Selects the entry whose text equals the item; if none matches, the spinner keeps its
        // current selection.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).equals(item)) {
                spinner.setSelection(i);
            }
        }
        // Lets the selection listener run before the next spinner is set or Submit is tapped.
        idle();
    }

    /** The texts of the tab the pager shows, once its plans are listed. */
    private static List<String> shownTab(AllDetailsActivity plans) {
        ViewPager pager = plans.findViewById(R.id.vpAllDetails);
        FragmentStatePagerAdapter tabs = (FragmentStatePagerAdapter) pager.getAdapter();
        // Plans arrive asynchronously, so reading waits until the current tab's view shows any
        // text.
        await(() -> !texts(tabs.getItem(pager.getCurrentItem()).getView()).isEmpty());
        return texts(tabs.getItem(pager.getCurrentItem()).getView());
    }

    @Test
    public void plansOfTheChosenPairAreShownByCategory() throws Exception {
        serverUp(true);
        AllDetailsActivity plans = next(submit("DELHI", "AIRTEL"), AllDetailsActivity.class);
        // The first tab holds the top-up plan: its price, a validity shown as NA and its talktime.
        assertEquals(List.of("₹100", "NA", "Talktime of ₹81.75"), shownTab(plans));
        ViewPager pager = plans.findViewById(R.id.vpAllDetails);
        FragmentStatePagerAdapter tabs = (FragmentStatePagerAdapter) pager.getAdapter();
        // Kept so it can be compared after the tab is rebuilt.
        RecyclerView topUps = tabs.getItem(0).getView().findViewById(R.id.rvAllDetails);
        RecyclerView.Adapter<?> shown = topUps.getAdapter();

        tap(plans, "4G");
        assertEquals(List.of("₹299", "28 days", "1.5 GB/day, unlimited calls, 100 SMS/day"), shownTab(plans));
        tap(plans, "₹299");
        // The detail screen shows at least the texts that the tab showed for that plan.
        assertTrue(texts(next(plans, InternalDetailActivity.class)).containsAll(shownTab(plans)));

        idleFor(1);
        pager.computeScroll(); // Robolectric draws no frames: the scroll to 4G ends as a frame would end it
        pager.computeScroll();
        idle();
        // After the scroll settles the first tab's view is gone, so returning to that tab must
        // build it again.
        assertNull(tabs.getItem(0).getView());
        tap(plans, "TOPUP");
        // Waits until the top-up list's adapter differs from the one captured earlier, which shows
        // the tab loaded its plans again.
        await(() -> topUps.getAdapter() != shown);
        assertEquals(List.of("₹100", "NA", "Talktime of ₹81.75"), shownTab(plans));
    }

    @Test
    public void aPairTheServerLacksShowsNoPlans() throws Exception {
        serverUp(true);
        AllDetailsActivity plans = next(submit("ASSAM", "BSNL"), AllDetailsActivity.class);
        idleFor(1);
        // No text starting with the rupee sign means no plan was listed.
        assertFalse(texts(plans).stream().anyMatch(text -> text.startsWith("₹")));
    }

    @Test
    public void offlineShowsTheNoConnectionDialogAndSendsNothing() {
        offline(true);
        StateListActivity states = submit("DELHI", "AIRTEL");
        // Offline, the submit shows the no-connection dialog with its close button.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.ivClose));
        idleFor(2);
        // No screen is started and no toast appears, so no request was made.
        assertNull(shadowOf(states).getNextStartedActivity());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void unreachableServerGivesTheFailureToast() {
        StateListActivity states = submit("DELHI", "AIRTEL");
        // With the server down the request fails and a toast reports it, and no plans screen
        // opens.
        await(() -> "get Failure".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(states).getNextStartedActivity());
    }
}
