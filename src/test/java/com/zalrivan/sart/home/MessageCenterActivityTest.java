/*
 * Drives the message center: each test logs in, starts MessageCenterActivity and waits for its
 * list to hold the four seeded messages. Taps go through the RecyclerView's laid-out holders.
 * status() reads a message's status straight from the backend with the stored token, so the tests
 * check both what the screen opens and what the server records. The third test plants paging state
 * by reflection and checks that resuming reloads the first page.
 */
package com.zalrivan.sart.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalrivan.sart.BackendTestSupport;
import com.zalrivan.sart.BuildConfig;
import com.zalrivan.sart.R;
import com.zalrivan.sart.appmanager.AppDataManager;
import com.zalrivan.sart.base.activity.BaseActivity;
import com.zalrivan.sart.ui.bean.MessageCenterBean;
import com.zalrivan.sart.ui.classschedule.activity.ClassDetailsActivity;
import com.zalrivan.sart.ui.home.activity.MessageCenterActivity;
import com.zalrivan.sart.ui.home.adapter.MessageCenterAdapter;
import com.zalrivan.sart.ui.other.activity.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** The message center against the backend stand-in: the seed's first student has four messages, two unread. */
public class MessageCenterActivityTest extends BackendTestSupport {

    private ActivityController<MessageCenterActivity> controller;
    private MessageCenterActivity activity;
    private MessageCenterAdapter adapter;
    private RecyclerView list;

    /**
     * After the four rows arrive, the looper idles 200 ms more so a layout pass binds the view
     * holders that tap() looks up.
     */
    private void start() throws Exception {
        login(PHONE);
        controller = Robolectric.buildActivity(MessageCenterActivity.class).setup();
        activity = controller.get();
        list = activity.findViewById(R.id.smart_rv);
        adapter = (MessageCenterAdapter) list.getAdapter();
        waitFor(() -> adapter.getData().size() == 4);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /**
     * Linear search of the adapter's rows by id. An id not in the list fails the test instead of
     * returning -1.
     */
    private int position(String custmessageid) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (custmessageid.equals(adapter.getData().get(i).getCustmessageid())) {
                return i;
            }
        }
        throw new AssertionError(custmessageid);
    }

    private void tap(String custmessageid) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the
        // assert catches a row off screen.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position(custmessageid));
        assertNotNull(holder);
        holder.itemView.performClick();
    }

    /** The message's status as the backend now holds it. */
    private static int status(String custmessageid) throws Exception {
        // Asks for the first page of ten, which holds all four seeded messages. An id not found on
        // that page fails with the id.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(BuildConfig.BASE_URL + "main/messages")
                .header("Authorization", AppDataManager.getToken())
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"pageNum\":1,\"pageSize\":10}")).build()).execute()) {
            for (JsonElement e : JsonParser.parseString(r.body().string()).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("rows")) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("custmessageid").getAsString().equals(custmessageid)) {
                    return m.get("status").getAsInt();
                }
            }
        }
        throw new AssertionError(custmessageid);
    }

    /**
     * Each call pops one recorded start from the application's queue, so the calls must follow the
     * taps in the same order.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void tappingAMessageMarksItReadAndOpensItByType() throws Exception {
        start();
        // M01 starts at status 1000, and while any message has that status the all-read button
        // uses the theme colour.
        MessageCenterBean.RowsBean notice = adapter.getData().get(position("M01"));
        assertEquals(1000, notice.getStatus());
        assertEquals(ContextCompat.getColor(activity, R.color.theme_color),
                ((TextView) activity.findViewById(R.id.common_toolbar_right_tv)).getCurrentTextColor());

        tap("M01");
        Intent web = nextStarted();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(notice.getUrl(), web.getStringExtra("url"));
        // The read mark reaches the backend over the network after the tap, so the test polls
        // until M01 reads 1001.
        waitFor(() -> statusQuietly("M01") == 1001);

        tap("M02");
        Intent details = nextStarted();
        assertEquals(ClassDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("CL01", details.getStringExtra("teamclassid"));
        waitFor(() -> statusQuietly("M02") == 1001);
    }

    @Test
    public void allReadAsksThenMarksEveryMessageRead() throws Exception {
        start();
        // The button opens a confirm dialog, and its submit button sends the all-read request.
        activity.findViewById(R.id.common_toolbar_right_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        waitFor(() -> statusQuietly("M01") == 1001 && statusQuietly("M02") == 1001);

        // the rows come again from the backend: nothing unread, "全部已读" is grey and asks nothing
        waitFor(() -> adapter.getData().stream().allMatch(m -> m.getStatus() == 1001));
        // With nothing left at status 1000, a click must show no new dialog, so the shown-dialog
        // count stays the same.
        int dialogs = ShadowDialog.getShownDialogs().size();
        TextView allRead = activity.findViewById(R.id.common_toolbar_right_tv);
        assertEquals(ContextCompat.getColor(activity, R.color.icon_gray), allRead.getCurrentTextColor());
        allRead.performClick();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void comingBackAfterALoadMoreShowsTheFirstPageAgain() throws Exception {
        start();
        // the state a load-more leaves behind (the seed's four messages fit one page)
        Field pageNum = BaseActivity.class.getDeclaredField("pageNum");
        Field refreshType = BaseActivity.class.getDeclaredField("refreshType");
        pageNum.setAccessible(true);
        refreshType.setAccessible(true);
        pageNum.setInt(activity, 2);
        refreshType.setInt(activity, 2);
        // M01 is read elsewhere (its detail page) while the list is paused
        controller.pause();
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(BuildConfig.BASE_URL + "main/messages/read")
                .header("Authorization", AppDataManager.getToken())
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"custmessageids\":[\"M01\"],\"status\":1001}")).build()).execute()) {
            assertEquals(200, r.code());
        }
        // Resuming must reload from page one: the list then shows M01 at 1001 and still exactly
        // four rows.
        controller.resume();
        waitFor(() -> adapter.getData().get(position("M01")).getStatus() == 1001);
        assertEquals(4, adapter.getData().size());
    }

    /**
     * Wraps the checked exception of status() so it can run inside a BooleanSupplier given to
     * waitFor.
     */
    private static int statusQuietly(String custmessageid) {
        try {
            return status(custmessageid);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
