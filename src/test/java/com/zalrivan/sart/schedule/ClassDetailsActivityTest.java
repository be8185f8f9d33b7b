/*
 * Drives the class details screen for the seeded class CL01 and its chapter pages in a ViewPager.
 * The open helper logs in, starts the screen with a class id, and waits until the pager has an
 * adapter. It then runs 200 ms of frames so the page fragments build their views. Chapter pages
 * are reached in two ways: through HomePageAdapter.getItem while the screen is fresh, or by
 * searching the pager's child views after a re-creation. Started activities are read from the
 * application's recorded intents, and the tests also build several of those target screens (change
 * chapter, sign, teacher info) directly.
 */
package com.zalrivan.sart.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zalrivan.sart.BackendTestSupport;
import com.zalrivan.sart.R;
import com.zalrivan.sart.base.adapter.HomePageAdapter;
import com.zalrivan.sart.ui.classschedule.activity.ChangeCourseActivity;
import com.zalrivan.sart.ui.classschedule.activity.ClassDetailsActivity;
import com.zalrivan.sart.ui.classschedule.activity.CoursePlayActivity;
import com.zalrivan.sart.ui.classschedule.activity.CourseSignActivity;
import com.zalrivan.sart.ui.classschedule.activity.HomeWorkAfterClassActivity;
import com.zalrivan.sart.ui.classschedule.activity.SignSuccessActivity;
import com.zalrivan.sart.ui.classschedule.activity.TeacherInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Class details of 周末创意美术班 (six chapters, the first three signed, the fifth the next one) and its chapter pages. */
public class ClassDetailsActivityTest extends BackendTestSupport {

    /**
     * Set by open() or by the re-creation test, and read by page() and shownPage().
     */
    private ClassDetailsActivity details;
    private ViewPager pager;

    private void open(String teamclassid) throws Exception {
        login(PHONE);
        details = Robolectric.buildActivity(ClassDetailsActivity.class,
                new Intent(app(), ClassDetailsActivity.class).putExtra(ClassDetailsActivity.TEAM_CLASS_ID, teamclassid)).setup().get();
        pager = details.findViewById(R.id.vp);
        // The adapter is set only once the details have been fetched, so its presence marks the
        // end of loading.
        waitFor(() -> pager.getAdapter() != null);
        // Lays out the pages so that page(i).requireView() has views to read.
        frames();
    }

    /** Lets layout passes run (they come with the choreographer's frames). */
    private static void frames() {
        // Two hundred milliseconds of main-looper time covers several frame callbacks, so pending
        // layouts and adapter binds complete.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private View page(int index) {
        // requireView throws if that page's fragment has not created its view, so only pages the
        // pager has built can be read.
        return ((HomePageAdapter) pager.getAdapter()).getItem(index).requireView();
    }

    /** The chapter page in the pager whose title starts with the given text. */
    private View shownPage(String title) {
        // Reads the views actually attached to the pager, not the adapter's fragments, so it finds
        // whatever page instances the pager is showing. It throws if no attached page has a
        // matching title.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (text(pager.getChildAt(i), R.id.tv_title).startsWith(title)) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page " + title);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static Intent nextStarted(Class<?> expected) {
        // getNextStartedActivity removes the intent it returns, so each call checks the next start
        // in order. The assertions fail when nothing was started or a different screen was
        // started.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void showsTheClassOpensAtTheCurrentChapterAndChangesChapter() throws Exception {
        open("CL01");
        View header = details.getWindow().getDecorView();
        assertEquals("周末创意美术班", text(header, R.id.tv_class_name));
        assertEquals("已开课", text(header, R.id.tv_tag1));
        assertEquals("面授课", text(header, R.id.tv_tag2));
        assertEquals("美术", text(header, R.id.tv_tag3));
        // The header's count text is built from the loaded class; per the seed the first three
        // chapters are signed.
        assertEquals("已上6 / 剩余6", text(header, R.id.tv_title2));
        assertEquals(2, ((RecyclerView) details.findViewById(R.id.rv_teacher)).getAdapter().getItemCount());
        assertEquals(6, pager.getAdapter().getCount());
        // The pager opens on index 4, the fifth chapter, which the seed marks as the next one,
        // rather than on index 0.
        assertEquals(4, pager.getCurrentItem());
        assertTrue(text(page(4), R.id.tv_title).startsWith("第5讲 "));

        ((RecyclerView) details.findViewById(R.id.rv_teacher)).findViewHolderForAdapterPosition(1).itemView.performClick();
        // The teacher strip passes all of the class's teacher ids, 2 here, as a string array, even
        // though a single row was tapped.
        assertEquals(2, nextStarted(TeacherInfoActivity.class).getStringArrayExtra(TeacherInfoActivity.TEACHER_ID).length);

        details.findViewById(R.id.iv_more).performClick();
        Intent more = nextStarted(ChangeCourseActivity.class);
        // The chapter picker receives the pager's current index, 4, so it can mark that chapter as
        // selected.
        assertEquals(4, more.getIntExtra(ChangeCourseActivity.COURSE_INDEX, -1));
        ChangeCourseActivity change = Robolectric.buildActivity(ChangeCourseActivity.class, more).setup().get();
        frames();
        RecyclerView chapters = change.findViewById(R.id.rv_course);
        // Scrolls and runs frames before each view-holder lookup, because rows that are off screen
        // have no holder.
        chapters.scrollToPosition(4);
        frames();
        assertEquals(View.VISIBLE, chapters.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.iv_selected).getVisibility());
        chapters.scrollToPosition(1);
        frames();
        chapters.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.fl_change_btn).performClick();
        // Choosing chapter 1 closes the picker, and after the following frames the details pager
        // has moved to index 1, so the choice reaches the still-running details screen.
        assertTrue(change.isFinishing());
        frames();
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void chapterPagesShowTheirTasksAndOpenTheirScreens() throws Exception {
        open("CL01");
        View signed = page(0);
        // Page 0 is a signed chapter: its sign action reads as done, the sign receipt block is
        // shown, and the hours used are listed.
        assertEquals("已完成", text(signed, R.id.tv_course_2));
        assertEquals(View.VISIBLE, signed.findViewById(R.id.ll_sign).getVisibility());
        assertEquals("消耗 2 课时", text(signed, R.id.tv_sign_info));
        signed.findViewById(R.id.tv_course_2).performClick();
        assertEquals("CC01", nextStarted(SignSuccessActivity.class).getStringExtra(SignSuccessActivity.CLASS_CHAPTER_ID));
        signed.findViewById(R.id.tv_course_4).performClick();
        // The task id passed on is the one shown for the first chapter's homework in the seed.
        assertEquals("CS01_CC01_1003", nextStarted(HomeWorkAfterClassActivity.class).getStringExtra(HomeWorkAfterClassActivity.TASK_ID));

        View next = page(4);
        // Page 4 is the unsigned next chapter: it offers signing with its points, hides the
        // receipt block, and has a disabled, unassigned homework entry.
        assertEquals("去签到", text(next, R.id.tv_course_2));
        assertEquals("+5", text(next, R.id.tvPoints1));
        assertEquals(View.GONE, next.findViewById(R.id.ll_sign).getVisibility());
        assertEquals("未布置", text(next, R.id.tv_course_4));
        assertFalse(next.findViewById(R.id.tv_course_4).isEnabled());
        next.findViewById(R.id.tv_course_2).performClick();
        Intent sign = nextStarted(CourseSignActivity.class);
        assertEquals("CC05", sign.getStringExtra(CourseSignActivity.CLASS_CHAPTER_ID));
        assertEquals("CS01", sign.getStringExtra(CourseSignActivity.CLASS_STUDENT_ID));
        next.findViewById(R.id.tv_course_3).performClick();
        // The play screen receives the chapter id under a plain string key, not a constant.
        assertEquals("CC05", nextStarted(CoursePlayActivity.class).getStringExtra("classchapterid"));
    }

    @Test
    public void aRecreatedScreenShowsItsChapterPagesAndTheirRefresh() throws Exception {
        login(PHONE);
        ActivityController<ClassDetailsActivity> controller = Robolectric.buildActivity(ClassDetailsActivity.class,
                new Intent(app(), ClassDetailsActivity.class).putExtra(ClassDetailsActivity.TEAM_CLASS_ID, "CL01")).setup();
        // Same loading wait as open(), repeated here because the controller is needed for
        // recreate().
        waitFor(() -> ((ViewPager) controller.get().findViewById(R.id.vp)).getAdapter() != null);
        frames();

        // as after a rotation
        controller.recreate();
        details = controller.get();
        pager = details.findViewById(R.id.vp);
        waitFor(() -> pager.getAdapter() != null);
        frames();
        assertEquals(6, pager.getAdapter().getCount());
        // The re-created pager restores index 4 from its saved state.
        assertEquals(4, pager.getCurrentItem());
        // The title search over attached views is used here instead of page(4), so the test reads
        // the page that is actually displayed.
        View next = shownPage("第5讲 ");
        assertEquals("去签到", text(next, R.id.tv_course_2));

        // signing there: the sign screen tells the re-created pages, and the chapter shows its receipt
        next.findViewById(R.id.tv_course_2).performClick();
        Intent sign = nextStarted(CourseSignActivity.class);
        assertEquals("CS01", sign.getStringExtra(CourseSignActivity.CLASS_STUDENT_ID));
        CourseSignActivity signing = Robolectric.buildActivity(CourseSignActivity.class, sign).setup().get();
        // The sign button is enabled only once the lesson has loaded, so the test polls for that
        // state before tapping.
        waitFor(() -> signing.findViewById(R.id.tv_sign).isEnabled());
        signing.findViewById(R.id.tv_sign).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        // The test polls the same view object found before signing, so it passes only when the
        // re-created page itself is refreshed after the sign.
        waitFor(() -> "已完成".equals(text(next, R.id.tv_course_2)));
        assertEquals(View.VISIBLE, next.findViewById(R.id.ll_sign).getVisibility());
    }

    @Test
    public void teacherInfoListsTheGivenTeachers() throws Exception {
        login(PHONE);
        // The intent carries only TE01 and TE03, so the list must show exactly those two teachers
        // in the given order.
        TeacherInfoActivity info = Robolectric.buildActivity(TeacherInfoActivity.class, new Intent(app(), TeacherInfoActivity.class)
                .putExtra(TeacherInfoActivity.TEACHER_ID, new String[]{"TE01", "TE03"})).setup().get();
        RecyclerView list = info.findViewById(R.id.rv_teacher_list);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        frames();
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("刘墨", text(second, R.id.tv_name1));
        assertEquals("书法家协会会员，教授楷书入门。", text(second, R.id.tv_info1));
    }
}
