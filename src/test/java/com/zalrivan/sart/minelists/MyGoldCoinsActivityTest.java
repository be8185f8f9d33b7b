/*
 * Tests the gold coin screen against the seeded records described above. open() logs in, builds
 * the activity and waits until the record list has all 8 day rows and the balance reads 70, so
 * each test starts on a loaded screen. choose() opens the filter list through tvAll and clicks an
 * entry by position, which reloads the records for that filter. The tests cover the newest row,
 * filtering to the one deduction, back closing the filter list before the screen, and a filter
 * applied after a load-more.
 */
package com.zalrivan.sart.minelists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrivan.sart.BackendTestSupport;
import com.zalrivan.sart.R;
import com.zalrivan.sart.base.activity.BaseActivity;
import com.zalrivan.sart.ui.mine.activity.MyGoldCoinsActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The gold coin screen against the seed: student TC01 has 8 records on 8 days (7 rewards, 1 deduction), balance 70. */
public class MyGoldCoinsActivityTest extends BackendTestSupport {

    /**
     * Set by open() before each test, as are the three view fields below.
     */
    private MyGoldCoinsActivity activity;
    private RecyclerView records;
    private RecyclerView filters;
    private TextView filter;

    @Before
    public void open() throws Exception {
        login(PHONE);
        activity = Robolectric.buildActivity(MyGoldCoinsActivity.class).setup().get();
        records = activity.findViewById(R.id.mRv);
        filters = activity.findViewById(R.id.mScreenRv);
        filter = activity.findViewById(R.id.tvAll);
        waitFor(() -> records.getAdapter().getItemCount() == 8
                && "70".equals(((TextView) activity.findViewById(R.id.tvMoney)).getText().toString()));
    }

    /**
     * The filter list must become visible on the tap, and its view holders exist only after
     * layout, so the chosen position is waited for.
     */
    private void choose(int position) throws Exception {
        filter.performClick();
        assertEquals(View.VISIBLE, filters.getVisibility());
        waitFor(() -> filters.findViewHolderForAdapterPosition(position) != null);
        filters.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void balanceRecordsByDayFilterAndBack() throws Exception {
        waitFor(() -> records.findViewHolderForAdapterPosition(0) != null);
        View newestDay = records.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("签到", ((TextView) newestDay.findViewById(R.id.mTitle)).getText().toString());
        assertEquals("+5", ((TextView) newestDay.findViewById(R.id.mMoney)).getText().toString());

        // Position 2 picks the deduction filter: the list hides, tvAll takes the filter's label
        // and one record is left.
        choose(2);
        assertEquals(View.GONE, filters.getVisibility());
        assertEquals("扣除", filter.getText().toString());
        waitFor(() -> records.getAdapter().getItemCount() == 1);

        // back closes an open filter list first, then leaves the screen
        filter.performClick();
        // The filter list was just reopened, so this first back only closes it and the second
        // leaves the screen.
        activity.onBackPressed();
        assertEquals(View.GONE, filters.getVisibility());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void filterAfterLoadMoreReplacesTheListAndRowsKeepOneDivider() throws Exception {
        // the state a load-more leaves behind (the seed's 8 records fit one page, so none can happen here)
        java.lang.reflect.Field refreshType = BaseActivity.class.getDeclaredField("refreshType");
        // refreshType is private in BaseActivity, so it is set by reflection to 2, the value this
        // test takes as the state after a load-more.
        refreshType.setAccessible(true);
        refreshType.setInt(activity, 2);

        choose(1);
        waitFor(() -> records.getAdapter().getItemCount() != 8);
        // Position 1 leaves the 7 rewards; the filter must replace the list, since appending would
        // give 15 rows.
        assertEquals(7, records.getAdapter().getItemCount());
        // a day row bound again keeps one divider decoration on its inner list
        waitFor(() -> records.findViewHolderForAdapterPosition(0) != null);
        // Rebinding a day row must not add a second divider to its inner list.
        RecyclerView day = records.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mRv);
        assertEquals(1, day.getItemDecorationCount());
    }
}
