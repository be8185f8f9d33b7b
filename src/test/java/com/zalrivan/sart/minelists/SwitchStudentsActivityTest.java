/*
 * Runs the switch-student screen in Robolectric against the seeded customer, who has three
 * students. The test instance subscribes itself to EventBus only while it performs a switch, and
 * counts the UserLoginEvent posts that follow. It then checks the stored session fields and which
 * row carries the current-student mark.
 */
package com.zalrivan.sart.minelists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrivan.sart.BackendTestSupport;
import com.zalrivan.sart.R;
import com.zalrivan.sart.appmanager.AppDataManager;
import com.zalrivan.sart.event.UserLoginEvent;
import com.zalrivan.sart.ui.mine.activity.SwitchStudentsActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Switching students against the seed: the customer of PHONE has students R01 (TC01), R02 (TC02), R03 (TC03). */
public class SwitchStudentsActivityTest extends BackendTestSupport {

    /**
     * Counts the UserLoginEvent posts received while this test object is registered on EventBus.
     */
    private int logins;

    @Subscribe
    public void onLogin(UserLoginEvent event) {
        logins++;
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void switchingStoresTheNewSessionAndMovesTheMark() throws Exception {
        login(PHONE);
        // The screen decides the current row from the stored custrelation id, so it is set before
        // the activity is built.
        AppDataManager.setCustrelaTionId("R01");   // as the mine tab stores it
        String oldToken = AppDataManager.getToken();
        SwitchStudentsActivity activity = Robolectric.buildActivity(SwitchStudentsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.mRv);
        waitFor(() -> list.getAdapter().getItemCount() == 3 && list.findViewHolderForAdapterPosition(2) != null);
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.tvLeft).getVisibility());

        // the current student asks nothing
        row(list, 0).performClick();
        // Tapping the row already marked must not open the confirmation dialog, so no dialog
        // exists yet.
        assertNull(ShadowDialog.getLatestDialog());

        // Registration happens only around the switch, and the finally block unregisters it, so
        // the default bus never keeps this test object.
        EventBus.getDefault().register(this);
        try {
            row(list, 1).performClick();
            Dialog ask = ShadowDialog.getLatestDialog();
            ask.findViewById(R.id.submit).performClick();
            // A new token shows that the switch call has returned and its session has been stored.
            waitFor(() -> !oldToken.equals(AppDataManager.getToken()));
            // Without this idle period the delayed event would still be queued and logins would
            // read 0.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));   // UserLoginEvent is posted 100 ms later
            assertEquals(1, logins);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertTrue(!AppDataManager.getToken().isEmpty());
        assertEquals("TC02", AppDataManager.getTeamcustId());
        assertEquals("T01", AppDataManager.getTeamId());
        assertEquals("R02", AppDataManager.getCustrelaTionId());
        // The mark moves from row 0 to row 1 in the same list, so the existing rows are rebound
        // without rebuilding the screen.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.tvLeft).getVisibility());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.tvLeft).getVisibility());
    }
}
