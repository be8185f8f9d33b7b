/*
 * Runs the payment record screen in Robolectric against the seeded backend. The screen's three
 * pager tabs each hold a list, and each list is looked up through the fragment tag that
 * FragmentPagerAdapter assigns. One test fills all three tabs, opens a record's detail screen,
 * checks its countdown and pay dialog, and checks that every tab keeps its own rows after the
 * activity is re-created. A last test pins the rounding of DoubleUtil.mulNew.
 */
package com.zalrivan.sart.minelists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zalrivan.sart.BackendTestSupport;
import com.zalrivan.sart.R;
import com.zalrivan.sart.ui.mine.activity.PaymentRecordActivity;
import com.zalrivan.sart.ui.mine.activity.PaymentRecordInfoActivity;
import com.zalrivan.sart.utils.DoubleUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Payment records against the seed: student TC01 has 3 payments, 2 paid and 1 refunded. */
public class PaymentRecordActivityTest extends BackendTestSupport {

    /** The list of the tab's page (FragmentPagerAdapter tags its fragments by pager id and position). */
    private static RecyclerView tab(PaymentRecordActivity activity, int position) {
        // FragmentPagerAdapter tags each page as "android:switcher:<pager id>:<position>", so this
        // finds the page fragment without keeping a reference to the adapter.
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.mViewPager + ":" + position);
        // Returns null until the page fragment exists and has built its view, which lets callers
        // poll it safely while the pages are still being created.
        return page == null || page.getView() == null ? null : page.getView().findViewById(R.id.smart_rv);
    }

    private static void waitForRows(PaymentRecordActivity activity, int position, int rows) throws Exception {
        // The row count alone is not enough: the first view holder must also be laid out, or a
        // later findViewHolderForAdapterPosition(0).itemView would throw.
        waitFor(() -> tab(activity, position) != null && tab(activity, position).getAdapter().getItemCount() == rows
                && tab(activity, position).findViewHolderForAdapterPosition(0) != null);
    }

    @Test
    public void tabsShowTheRecordsAndARowOpensItsOrder() throws Exception {
        login(PHONE);
        PaymentRecordActivity activity = Robolectric.buildActivity(PaymentRecordActivity.class).setup().get();
        // Per the seed, the whole list has 3 records, the second tab has the 2 paid ones, and the
        // third tab has the 1 refunded one.
        waitForRows(activity, 0, 3);
        waitForRows(activity, 1, 2);
        ((ViewPager) activity.findViewById(R.id.mViewPager)).setCurrentItem(2);
        waitForRows(activity, 2, 1);

        // Taps the first row of the first tab, which is expected to start the detail screen for
        // that record.
        tab(activity, 0).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaymentRecordInfoActivity.class.getName(), intent.getComponent().getClassName());

        PaymentRecordInfoActivity info = Robolectric.buildActivity(PaymentRecordInfoActivity.class, intent).setup().get();
        TextView countdown = info.findViewById(R.id.mTime);
        // Reading the countdown right after setup and again after one second of main-looper time
        // pins both its start value and a one-second tick.
        assertEquals("00:59:59", countdown.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("00:59:58", countdown.getText().toString());
        info.findViewById(R.id.confirm).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        // Confirming opens the pay dialog, and its price field must show the formatted amount of
        // the order.
        assertEquals("¥9500.00", ((TextView) pay.findViewById(R.id.mPrice)).getText().toString());
        pay.findViewById(R.id.tvWx).performClick();
        assertFalse(pay.isShowing());
    }

    /** A page re-created by the FragmentManager (rotation) keeps its tab's status. */
    @Test
    public void pagesKeepTheirTabAcrossRecreation() throws Exception {
        login(PHONE);
        ActivityController<PaymentRecordActivity> controller = Robolectric.buildActivity(PaymentRecordActivity.class).setup();
        ((ViewPager) controller.get().findViewById(R.id.mViewPager)).setCurrentItem(2);
        PaymentRecordActivity activity = controller.recreate().get();
        waitForRows(activity, 2, 1);
        waitForRows(activity, 1, 2);
    }

    /** An amount whose product ends in half a cent rounds up. */
    @Test
    public void halfACentRoundsUp() {
        // The double literal 1.005 is stored slightly below 1.005, so a plain binary multiply
        // followed by rounding to cents would give 1.00. The zero delta demands an exact 1.01.
        assertEquals(1.01, DoubleUtil.mulNew(1.005, 1), 0);
    }
}
