/*
 * Exercises the schedule tab inside MainActivity, started on position 1, against the seeded
 * backend. showTab finds the tab's fragment by its class-name tag and keeps its root view, list
 * and adapter in fields for the helpers. Loading is observed through the adapter's data and
 * through the loader dialog that each list request shows. Helpers simulate a pull-up load-more
 * with synthetic touches, pick entries from the filter popups, and switch the logged-in student by
 * calling the backend directly and then posting UserLoginEvent. The tests check filtering, row
 * taps, refresh and the reloads that follow a login or a student switch.
 */
package com.zalrivan.sart.schedule;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalrivan.sart.BackendTestSupport;
import com.zalrivan.sart.BuildConfig;
import com.zalrivan.sart.MainActivity;
import com.zalrivan.sart.R;
import com.zalrivan.sart.appmanager.AppDataManager;
import com.zalrivan.sart.event.UserLoginEvent;
import com.zalrivan.sart.ui.classschedule.activity.ClassDetailsActivity;
import com.zalrivan.sart.ui.classschedule.activity.TeacherInfoActivity;
import com.zalrivan.sart.ui.classschedule.adapter.ClassListAdapter;
import com.zalrivan.sart.ui.classschedule.fragment.ClassScheduleFragment;
import com.zalrivan.sart.ui.other.activity.LoginCodeActivity;
import com.zalrivan.sart.weigets.dialog.ArtLoaderDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** The schedule tab (second tab of MainActivity); the seed's first student is in 周末创意美术班 and 书法入门班. */
public class ClassScheduleFragmentTest extends BackendTestSupport {

    /**
     * Root view, list and adapter of the schedule fragment, set by showTab() and used by every
     * helper.
     */
    private View root;
    private RecyclerView list;
    private ClassListAdapter adapter;

    private void openTab() throws Exception {
        login(PHONE);
        showTab();
    }

    /** Opens the tab for the student logged in and waits for the student's two classes. */
    private void showTab() throws Exception {
        // The "position" extra of 1 makes MainActivity show the schedule tab at start.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app(), MainActivity.class).putExtra("position", 1)).setup().get();
        // The fragment is looked up under its class name as tag, and requireView throws if it has
        // no view yet.
        root = main.getSupportFragmentManager().findFragmentByTag(ClassScheduleFragment.class.getName()).requireView();
        list = root.findViewById(R.id.rv_class);
        adapter = (ClassListAdapter) list.getAdapter();
        // Two classes is the seeded count for every student used with showTab here, so the wait
        // ends when the first page has loaded.
        waitFor(() -> adapter.getData().size() == 2);
        // Lets the rows lay out so that row(list, i) finds their holders.
        frames();
    }

    /** Switches to another student of the customer, as the mine tab does, and tells the screens of the login. */
    private static void switchTo(String custrelationid, String teamcustid) throws Exception {
        // Calls the switch endpoint synchronously with the current token, so the new session
        // exists before any screen hears of it. The try-with-resources block closes the response.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(BuildConfig.BASE_URL + "mine/students/switch")
                .header("Authorization", AppDataManager.getToken())
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"custrelationid\":\"" + custrelationid + "\"}"))
                .build()).execute()) {
            // The new session token comes from the response's Authorization header, and the team
            // customer id is stored as well, because the schedule reload uses both.
            AppDataManager.userLogin(r.header("Authorization"));
            AppDataManager.setTeamcustId(teamcustid);
        }
        // The event is posted only after both values are stored, so screens reacting to it already
        // read the new student's session.
        EventBus.getDefault().post(new UserLoginEvent());
    }

    /** Lets layout passes run (they come with the choreographer's frames). */
    private static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private static View row(RecyclerView rv, int position) {
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        // The message names the row, so a failure shows which position had no laid-out holder.
        assertNotNull("row " + position + " is laid out", holder);
        return holder.itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static Intent nextStarted() {
        // getNextStartedActivity removes the intent it returns and gives null when none was
        // recorded.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits until the list request just sent has been answered (its loader closes after the answer is shown). */
    private static void answered() throws InterruptedException {
        Dialog loader = ShadowDialog.getLatestDialog();
        // Takes the loader dialog shown by the request just sent; the assertion fails if a
        // different dialog was the last one shown.
        assertTrue(loader instanceof ArtLoaderDialog);
        waitFor(() -> !loader.isShowing());
    }

    /** Scrolls the list to its end and pulls it up, which loads the next page (offered even when the last page was short). */
    private void loadMore() {
        // Scrolling to the last item and running frames puts the list at its end, where an upward
        // drag counts as a load-more pull.
        list.scrollToPosition(adapter.getItemCount() - 1);
        frames();
        SmartRefreshLayout refresh = root.findViewById(R.id.smart_refresh);
        // Clears the layout's no-more-data state, so the pull fires even after the previous page
        // came back short.
        refresh.setNoMoreData(false);
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_MOVE, 0},
                {MotionEvent.ACTION_UP, 0}}) {
            // Sends one drag at x = 100 whose y goes 400 to 300 to 0, then up: 400 px upward in
            // all. Every event shares the same down and event time t.
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
    }

    /** Taps a tab of the filter bar and then the entry at position of the list it opens. */
    private void pick(int tab, int listId, int position) {
        root.findViewById(tab).performClick();
        frames();
        // The tab tap must open the shared popup container before its list can be used.
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_pop).getVisibility());
        row(root.findViewById(listId), position).performClick();
    }

    @Test
    public void listsClassesAndFiltersThemByStatusAndCourse() throws Exception {
        openTab();
        View first = row(list, 0);
        assertEquals("周末创意美术班", text(first, R.id.tv_class_name));
        assertEquals("已开课", text(first, R.id.tv_status));
        assertEquals("已上6节 / 还剩6节", text(first, R.id.tv_class_period));
        // The second seeded class has its own counts, so the text comes from each row's own data.
        assertEquals("已上1节 / 还剩1节", text(row(list, 1), R.id.tv_class_period));
        assertEquals(2, ((RecyclerView) first.findViewById(R.id.rv_teacher_list)).getAdapter().getItemCount());

        pick(R.id.rb_class, R.id.rv_select_class, 1);
        // Status entry 1 matches none of this student's classes, so the list empties. The tab
        // label then shows the chosen status and the popup closes.
        waitFor(() -> adapter.getData().isEmpty());
        assertEquals("未开课", text(root, R.id.rb_class));
        assertEquals(View.GONE, root.findViewById(R.id.ll_pop).getVisibility());

        // Choosing status entry 0 brings back both classes.
        pick(R.id.rb_class, R.id.rv_select_class, 0);
        waitFor(() -> adapter.getData().size() == 2);
        // The course list has four entries once loaded, and the test waits for them before picking
        // index 2.
        waitFor(() -> ((RecyclerView) root.findViewById(R.id.rv_select_course)).getAdapter().getItemCount() == 4);
        pick(R.id.rb_course, R.id.rv_select_course, 2);
        // Course entry 2 leaves only the calligraphy class.
        waitFor(() -> adapter.getData().size() == 1);
        assertEquals("书法", text(root, R.id.rb_course));
        assertEquals("书法入门班", adapter.getData().get(0).getClassname());
    }

    @Test
    public void aFilterAfterALoadMoreReplacesTheRowsAndATabReopensItsPopup() throws Exception {
        openTab();
        // A load-more before filtering makes sure the filter's result replaces the rows instead of
        // being appended to the loaded pages.
        loadMore();
        answered();
        pick(R.id.rb_class, R.id.rv_select_class, 1);
        waitFor(() -> adapter.getData().isEmpty());

        // a tab closes its own popup and opens it again
        View popup = root.findViewById(R.id.ll_pop);
        root.findViewById(R.id.rb_course).performClick();
        // The second tap on the same tab closes its popup, and a third tap opens it again.
        root.findViewById(R.id.rb_course).performClick();
        assertEquals(View.GONE, popup.getVisibility());
        root.findViewById(R.id.rb_course).performClick();
        assertEquals(View.VISIBLE, popup.getVisibility());
    }

    @Test
    public void rowsOpenDetailsTeachersAndAddClassAfterLoadMoreAndRefresh() throws Exception {
        openTab();
        // the seed's two classes fit one page; the next one is empty
        loadMore();
        answered();
        frames();
        // The empty extra page leaves the two existing rows untouched.
        assertEquals(2, adapter.getData().size());

        // the strip of the second row names that row's teachers, though the last page was empty
        row(list, 1).findViewById(R.id.fl_teacher_list).performClick();
        Intent teachers = nextStarted();
        assertEquals(TeacherInfoActivity.class.getName(), teachers.getComponent().getClassName());
        // The second row's teacher strip passes only that class's teacher id, TE03.
        assertArrayEquals(new String[]{"TE03"}, teachers.getStringArrayExtra(TeacherInfoActivity.TEACHER_ID));

        ((SmartRefreshLayout) root.findViewById(R.id.smart_refresh)).autoRefresh();
        answered();
        frames();
        row(list, 1).performClick();
        Intent details = nextStarted();
        assertEquals(ClassDetailsActivity.class.getName(), details.getComponent().getClassName());
        // Tapping the second row after the refresh opens the details of CL02, the second class.
        assertEquals("CL02", details.getStringExtra(ClassDetailsActivity.TEAM_CLASS_ID));

        root.findViewById(R.id.tvAddClass).performClick();
        Intent add = nextStarted();
        assertEquals(LoginCodeActivity.class.getName(), add.getComponent().getClassName());
        // The add-class button starts the code login screen with TYPE 1; the assertion's default
        // of 0 shows when the extra is missing.
        assertEquals(1, add.getIntExtra("TYPE", 0));
    }

    @Test
    public void aRowThatShowedTeachersShowsNoneForAClassWithoutTeachers() throws Exception {
        login(PHONE);
        // the second student: 周末创意美术班 (two teachers) and 美术自习班 (none, not started)
        switchTo("R02", "TC02");
        showTab();
        // The first row's teacher list shows two children before filtering.
        assertEquals(2, ((RecyclerView) row(list, 0).findViewById(R.id.rv_teacher_list)).getChildCount());

        pick(R.id.rb_class, R.id.rv_select_class, 1);
        waitFor(() -> adapter.getData().size() == 1);
        frames();
        View only = row(list, 0);
        assertEquals("美术自习班", text(only, R.id.tv_class_name));
        // The single remaining row must show no teacher children, even if it reuses the row view
        // that showed two teachers.
        assertEquals(0, ((RecyclerView) only.findViewById(R.id.rv_teacher_list)).getChildCount());
    }

    @Test
    public void aSwitchAfterALoadMoreShowsTheNewStudentsClasses() throws Exception {
        openTab();
        loadMore();
        answered();
        switchTo("R02", "TC02");
        // After a load-more, the login event must still lead to the new student's two classes. The
        // wait checks both the count and the second class's name.
        waitFor(() -> adapter.getData().size() == 2 && "美术自习班".equals(adapter.getData().get(1).getClassname()));
        assertEquals("周末创意美术班", adapter.getData().get(0).getClassname());
    }

    @Test
    public void reloadsAfterALogin() throws Exception {
        openTab();
        // Logging in as another phone without the switch helper, then posting the event by hand,
        // shows that the tab reloads on the event alone.
        login("13900139000");
        EventBus.getDefault().post(new UserLoginEvent());
        waitFor(() -> adapter.getData().size() == 1);
        assertEquals("创意美术提高班", adapter.getData().get(0).getClassname());
    }
}
