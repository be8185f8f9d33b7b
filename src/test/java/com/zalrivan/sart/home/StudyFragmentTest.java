/*
 * Exercises the study tab inside MainActivity against the local backend. startMain logs in, starts
 * MainActivity and finds StudyFragment by its class-name tag. It then waits until the course list
 * holds only lessons of the week the calendar shows; most tests begin there, and closeMain tears
 * the activity down after each one. Helpers map a yyyyMMdd day to its calendar cell, fetch a
 * laid-out row's button, pop recorded activity starts and find a lesson's task by type, so tests
 * can assert which screen each tap opens and with which extras. Two tests call DateUtils alone
 * without starting anything.
 */
package com.zalrivan.sart.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.zalrivan.sart.BackendTestSupport;
import com.zalrivan.sart.BuildConfig;
import com.zalrivan.sart.MainActivity;
import com.zalrivan.sart.R;
import com.zalrivan.sart.appmanager.AppDataManager;
import com.zalrivan.sart.bean.CalendarListBean.RowsBean.ChaptersBean;
import com.zalrivan.sart.bean.CalendarListBean.RowsBean.ChaptersBean.ClassstudenttasksBean;
import com.zalrivan.sart.event.UserLoginEvent;
import com.zalrivan.sart.ui.classschedule.activity.CoursePlayActivity;
import com.zalrivan.sart.ui.classschedule.activity.CourseSignActivity;
import com.zalrivan.sart.ui.classschedule.activity.HomeWorkAfterClassActivity;
import com.zalrivan.sart.ui.classschedule.activity.SignSuccessActivity;
import com.zalrivan.sart.ui.home.activity.MessageCenterActivity;
import com.zalrivan.sart.ui.home.adapter.CourseListAdapter;
import com.zalrivan.sart.ui.home.fragment.StudyFragment;
import com.zalrivan.sart.ui.other.activity.MyScanActivity;
import com.zalrivan.sart.utils.DateUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** The study tab (first tab of MainActivity) against the backend stand-in; the seed's first student has lessons every week. */
public class StudyFragmentTest extends BackendTestSupport {

    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private StudyFragment study;
    private View root;
    private CourseListAdapter adapter;
    private RecyclerView list;
    private CalendarView calendar;

    private void startMain() throws Exception {
        login(PHONE);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        study = (StudyFragment) main.getSupportFragmentManager().findFragmentByTag(StudyFragment.class.getName());
        root = study.requireView();
        list = root.findViewById(R.id.rv_course);
        adapter = (CourseListAdapter) list.getAdapter();
        calendar = root.findViewById(R.id.calendarView);
        // Waits for the list to match the shown week, then lets frames run so the list and
        // calendar are laid out before tests look for view holders or day cells.
        waitFor(this::listShowsShownWeek);
        frames();
    }

    /** The main screen goes, and with it the tab's EventBus subscription. */
    @After
    public void closeMain() {
        // controller is null when a test never called startMain, as in the two DateUtils tests.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** Lets layout passes run (they come with the choreographer's frames). */
    private static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** The list holds lessons, each of a day of the week the calendar shows. */
    private boolean listShowsShownWeek() {
        List<ChaptersBean> rows = adapter.getData();
        // An empty list counts as not loaded yet, so waitFor keeps polling.
        if (rows.isEmpty()) {
            return false;
        }
        List<Calendar> week = calendar.getCurrentWeekCalendars();
        for (ChaptersBean row : rows) {
            String day = DateUtils.timeStamp2Date(row.getPlanclassday(), "yyyyMMdd");
            // Zero-padded yyyyMMdd strings sort as the dates do, so a lesson passes when its day
            // lies from the first to the seventh day of the shown week. This relies on
            // Calendar.toString giving the same form.
            if (day.compareTo(week.get(0).toString()) < 0 || day.compareTo(week.get(6).toString()) > 0) {
                return false;
            }
        }
        return true;
    }

    private TextView dayView(String yyyyMMdd) {
        List<Calendar> week = calendar.getCurrentWeekCalendars();
        // Takes the calendar's second child as the row of seven day cells, with cell i matching
        // day i of the shown week. A day outside that week fails the test.
        ViewGroup days = (ViewGroup) calendar.getChildAt(1);
        for (int i = 0; i < 7; i++) {
            if (week.get(i).toString().equals(yyyyMMdd)) {
                return (TextView) days.getChildAt(i);
            }
        }
        throw new AssertionError("not in the shown week: " + yyyyMMdd);
    }

    private View rowButton(int position, int id) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // A null holder means the row is not laid out, for example below the visible part of the
        // list. Calling frames() beforehand gives layout a chance to run.
        assertNotNull("row " + position + " is laid out", holder);
        return holder.itemView.findViewById(id);
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static ClassstudenttasksBean task(ChaptersBean row, int type) {
        // Returns the first task of the given type, and a lesson without one fails the test.
        for (ClassstudenttasksBean t : row.getClassstudenttasks()) {
            if (t.getTasktype() == type) {
                return t;
            }
        }
        throw new AssertionError("no task " + type);
    }

    @Test
    public void showsTheWeeksLessonsMarksTheirDaysAndTheUnreadBadge() throws Exception {
        startMain();
        for (ChaptersBean row : adapter.getData()) {
            // The cell of every day that has a lesson must carry the dot mark.
            assertTrue(dayView(DateUtils.timeStamp2Date(row.getPlanclassday(), "yyyyMMdd")).getText().toString().contains("•"));
        }
        // The first row's title is built from the two fixed characters around the lesson number, a
        // space and the chapter name.
        assertEquals("第" + adapter.getData().get(0).getNumber() + "讲 " + adapter.getData().get(0).getChaptername(),
                ((TextView) rowButton(0, R.id.tvCourseNum)).getText().toString());
        // the seed's first student has unread messages
        ImageView badge = root.findViewById(R.id.iv_message);
        // The badge's drawable changes only after the unread count arrives from the network, so
        // the test polls for the selected icon.
        waitFor(() -> shadowOf(badge.getDrawable()).getCreatedFromResId() == R.drawable.ic_home_msg_top_sel);
        assertEquals(String.format("%s年%s月", calendar.getCurYear(), calendar.getCurMonth()),
                ((TextView) root.findViewById(R.id.tv_date)).getText().toString());

        // read elsewhere (as a push would report): the refresh MainActivity calls clears the badge
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(BuildConfig.BASE_URL + "main/messages/read")
                .header("Authorization", AppDataManager.getToken())
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"custmessageids\":[],\"status\":1001}")).build()).execute()) {
            assertEquals(200, r.code());
        }
        // Calling getMsgCount fetches the count again, and the icon changes only once that answer
        // arrives, hence the wait.
        study.getMsgCount();
        waitFor(() -> shadowOf(badge.getDrawable()).getCreatedFromResId() == R.drawable.ic_home_msg_top);

        // Drops the starts recorded so far, so the next popped start is the one the badge tap
        // made.
        nextStartedClear();
        badge.performClick();
        assertEquals(MessageCenterActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void weekNavigationAndTodayReloadTheLessons() throws Exception {
        startMain();
        // The first day of the shown week identifies that week across the navigation clicks.
        String thisWeek = calendar.getCurrentWeekCalendars().get(0).toString();
        root.findViewById(R.id.iv_date_left).performClick();
        assertFalse(thisWeek.equals(calendar.getCurrentWeekCalendars().get(0).toString()));
        // the seed has lessons every week before this one
        waitFor(this::listShowsShownWeek);
        // tv_current jumps back to the week holding today, whose first day must equal the saved
        // one.
        root.findViewById(R.id.tv_current).performClick();
        assertEquals(thisWeek, calendar.getCurrentWeekCalendars().get(0).toString());
        waitFor(this::listShowsShownWeek);
        root.findViewById(R.id.iv_date_right).performClick();
        // One week ahead the seed may have no lessons, so an empty list is accepted too.
        waitFor(() -> adapter.getData().isEmpty() || listShowsShownWeek());
    }

    @Test
    public void tappingADayScrollsToItsFirstLesson() throws Exception {
        startMain();
        int last = adapter.getData().size() - 1;
        LinearLayoutManager lm = (LinearLayoutManager) list.getLayoutManager();
        assertEquals(0, lm.findFirstVisibleItemPosition());
        String day = DateUtils.timeStamp2Date(adapter.getData().get(last).getPlanclassday(), "yyyyMMdd");
        // Walks back from the last row while rows share its day, leaving first at that day's first
        // lesson. first must be above 0 so the scroll can be seen.
        int first = last;
        while (first > 0 && DateUtils.timeStamp2Date(adapter.getData().get(first - 1).getPlanclassday(), "yyyyMMdd").equals(day)) {
            first--;
        }
        assertTrue("the week has lessons on more than one day", first > 0);
        dayView(day).performClick();
        frames();
        // Tapping the day scrolls the list so that day's first lesson is on screen and row 0 is no
        // longer the top row.
        assertTrue(lm.findFirstVisibleItemPosition() > 0);
        assertTrue(lm.findFirstVisibleItemPosition() <= first && first <= lm.findLastVisibleItemPosition());
    }

    @Test
    public void pullToRefreshReloadsAndALoginReloadsForTheNewStudent() throws Exception {
        startMain();
        for (ChaptersBean row : adapter.getData()) {
            // The first student's lessons belong only to class students CS01 and CS02.
            assertTrue(row.getClassstudentId().equals("CS01") || row.getClassstudentId().equals("CS02"));
        }
        // another student of the same customer (only in the weekend art class): switch as the mine tab does
        OkHttpClient http = new OkHttpClient();
        try (Response r = http.newCall(new Request.Builder().url(BuildConfig.BASE_URL + "mine/students/switch")
                .header("Authorization", AppDataManager.getToken())
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"custrelationid\":\"R02\"}")).build()).execute()) {
            // The switch answers code 1 with a new Authorization header. The token and
            // team-customer id are then stored in AppDataManager, the same way login does.
            assertEquals(1, JsonParser.parseString(r.body().string()).getAsJsonObject().get("code").getAsInt());
            AppDataManager.userLogin(r.header("Authorization"));
            AppDataManager.setTeamcustId("TC02");
        }
        // The login event makes the tab load again, and the wait passes only once every row
        // belongs to CS03.
        EventBus.getDefault().post(new UserLoginEvent());
        waitFor(() -> !adapter.getData().isEmpty() && allOf("CS03"));

        // pull to refresh: the rows are fetched again (new objects)
        ChaptersBean before = adapter.getData().get(0);
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) root.findViewById(R.id.smart_refresh)).autoRefresh();
        // Reference inequality with the earlier first row shows that the list was replaced by a
        // fresh fetch and not left as it was.
        waitFor(() -> !adapter.getData().isEmpty() && adapter.getData().get(0) != before && allOf("CS03"));
    }

    private boolean allOf(String classstudentid) {
        for (ChaptersBean row : adapter.getData()) {
            if (!classstudentid.equals(row.getClassstudentId())) {
                return false;
            }
        }
        return true;
    }

    /** The same week number a year ago is not this week. */
    @Test
    public void lastYearsSameWeekIsNotThisWeek() {
        // Takes the current week number, moves back a year and sets that week number again, giving
        // a time in the same numbered week of the previous year. isThisWeek must reject it and
        // accept the present time.
        java.util.Calendar lastYear = java.util.Calendar.getInstance();
        int week = lastYear.get(java.util.Calendar.WEEK_OF_YEAR);
        lastYear.add(java.util.Calendar.YEAR, -1);
        lastYear.set(java.util.Calendar.WEEK_OF_YEAR, week);
        assertEquals(week, lastYear.get(java.util.Calendar.WEEK_OF_YEAR));
        assertFalse(DateUtils.isThisWeek(lastYear.getTimeInMillis()));
        assertTrue(DateUtils.isThisWeek(System.currentTimeMillis()));
    }

    @Test
    public void aDateInAnotherPatternGivesZero() {
        // getStringToDate gives 0 instead of throwing when the text does not match the pattern it
        // parses.
        assertEquals(0L, DateUtils.getStringToDate("2026/12/13 08:00"));
    }

    @Test
    public void lessonButtonsOpenSignPlayAndHomework() throws Exception {
        startMain();
        ChaptersBean row = adapter.getData().get(0);
        rowButton(0, R.id.tvSignIn).performClick();
        Intent sign = nextStarted();
        // Sign-in opens CourseSignActivity when the lesson's type-1001 task has status 1000, and
        // SignSuccessActivity otherwise.
        assertEquals(task(row, 1001).getStatus() == 1000 ? CourseSignActivity.class.getName() : SignSuccessActivity.class.getName(),
                sign.getComponent().getClassName());
        assertEquals(row.getClasschapterid(), sign.getStringExtra("classchapterid"));
        assertEquals(row.getClassstudentId(), sign.getStringExtra("classstudentid"));

        rowButton(0, R.id.tvGoStudy).performClick();
        Intent play = nextStarted();
        assertEquals(CoursePlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(row.getTeamcourseid(), play.getStringExtra("teamcourseid"));
        assertEquals(row.getTeamchapterid(), play.getStringExtra("teamchapterid"));
        assertEquals(row.getClasschapterid(), play.getStringExtra("classchapterid"));

        // last week's lessons are over, so their homework is given
        root.findViewById(R.id.iv_date_left).performClick();
        waitFor(this::listShowsShownWeek);
        frames();
        int withWork = -1;
        // Stops at the first lesson whose type-1003 task has status 1006 or 1002. withWork stays
        // -1 if none has.
        for (int i = 0; i < adapter.getData().size() && withWork < 0; i++) {
            int status = task(adapter.getData().get(i), 1003).getStatus();
            if (status == 1006 || status == 1002) {
                withWork = i;
            }
        }
        assertTrue(withWork >= 0);
        View work = rowButton(withWork, R.id.tvDosth);
        // The homework button must be enabled for such a lesson, and its intent must carry that
        // task's id.
        assertTrue(work.isEnabled());
        work.performClick();
        Intent homework = nextStarted();
        assertEquals(HomeWorkAfterClassActivity.class.getName(), homework.getComponent().getClassName());
        assertEquals(task(adapter.getData().get(withWork), 1003).getClassstudenttaskid(), homework.getStringExtra("classstudenttaskid"));
    }

    @Test
    public void scanAsksForTheCameraThenOpensTheScanner() throws Exception {
        startMain();
        nextStartedClear();
        root.findViewById(R.id.iv_scan).performClick();
        // Without the camera permission the tap requests it, and none of the starts left in the
        // queue may be MyScanActivity.
        assertEquals(Manifest.permission.CAMERA, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        for (Intent asked; (asked = nextStarted()) != null; ) {
            assertFalse(asked.getComponent() != null && asked.getComponent().getClassName().equals(MyScanActivity.class.getName()));
        }

        // Once the permission is granted, the same tap starts the scanner directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        root.findViewById(R.id.iv_scan).performClick();
        Intent scan = nextStarted();
        assertEquals(MyScanActivity.class.getName(), scan.getComponent().getClassName());

        MyScanActivity scanner = Robolectric.buildActivity(MyScanActivity.class, scan).setup().get();
        // Tapping the light row toggles the torch, and the scan_open label must change to the
        // expected text.
        scanner.findViewById(R.id.scan_open_line).performClick();
        assertEquals("关闭手电筒", ((TextView) scanner.findViewById(R.id.scan_open)).getText().toString());
        scanner.findViewById(R.id.scan_back).performClick();
        assertTrue(scanner.isFinishing());
    }

    private static void nextStartedClear() {
        // getNextStartedActivity pops one start per call and returns null once the queue is empty,
        // which ends the loop.
        while (nextStarted() != null) {
            // drop what the start left
        }
    }
}
