/*
 * Drives the sign-in screen for lessons of the seeded class CL02 as student CS02, plus the receipt
 * screen and the chapter page that starts signing. openSign builds the sign screen from an intent
 * and waits until its lesson data has loaded. signAndConfirm taps the sign button, checks the
 * confirmation dialog and confirms. Toasts are read either from Robolectric's recorded text or
 * from the first TextView in a custom toast view. The tests cover a sign that finishes with a
 * receipt, a second sign the backend refuses after the hours ran out, an unknown lesson, and a
 * receipt for a seeded sign.
 */
package com.zalrivan.sart.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.zalrivan.sart.BackendTestSupport;
import com.zalrivan.sart.R;
import com.zalrivan.sart.base.adapter.HomePageAdapter;
import com.zalrivan.sart.ui.classschedule.activity.ClassDetailsActivity;
import com.zalrivan.sart.ui.classschedule.activity.CourseSignActivity;
import com.zalrivan.sart.ui.classschedule.activity.SignSuccessActivity;
import com.zalrivan.sart.weigets.dialog.CommonDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Signing in to lessons of 书法入门班 (one hour per lesson, one hour left: the first lesson is signed, the
 * second can be signed, after that the hours are used up).
 */
public class CourseSignActivityTest extends BackendTestSupport {

    /**
     * Two hundred milliseconds of main-looper time lets pending frames and layouts run.
     */
    private static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Text of the last toast (ToastUtils shows its text in a view of its own). */
    private static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        // When no toast exists, or Robolectric recorded the toast's text, that text (possibly
        // null) is returned as is.
        if (toast == null || ShadowToast.getTextOfLatestToast() != null) {
            return ShadowToast.getTextOfLatestToast();
        }
        // Otherwise the toast has a custom view, and its text is searched for there.
        return text(toast.getView());
    }

    /**
     * Depth-first search that returns the text of the first TextView found. Views with no TextView
     * in them give null, and a leaf that is not a TextView ends the loop at once because it is not
     * a ViewGroup.
     */
    private static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String found = text(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static Intent nextStarted() {
        // getNextStartedActivity removes the intent it returns, so each start is seen once, and
        // null means nothing was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static Intent intent(Class<?> screen, String classchapterid) {
        // Both the sign screen and the receipt screen are given the chapter id under the sign
        // screen's key, always for student CS02.
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra(CourseSignActivity.CLASS_CHAPTER_ID, classchapterid).putExtra(CourseSignActivity.CLASS_STUDENT_ID, "CS02");
    }

    private static CourseSignActivity openSign(Intent intent) throws InterruptedException {
        CourseSignActivity sign = Robolectric.buildActivity(CourseSignActivity.class, intent).setup().get();
        // A non-null sign data bean marks that the lesson has loaded, and the button's state can
        // only be checked after that.
        waitFor(() -> sign.getSignDataBean() != null);
        return sign;
    }

    /** Taps 签到 and confirms in the dialog it opens. */
    private static void signAndConfirm(CourseSignActivity sign) {
        View button = sign.findViewById(R.id.tv_sign);
        // Asserting the button is enabled first keeps a disabled button from silently ignoring the
        // tap.
        assertTrue(button.isEnabled());
        button.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CommonDialog);
        // The latest dialog must be the common confirmation dialog with its confirm title before
        // submit is tapped.
        assertEquals("确认签到", text(dialog.getWindow().getDecorView(), R.id.title));
        dialog.findViewById(R.id.submit).performClick();
    }

    @Test
    public void signsFromTheChapterPageThenShowsTheReceiptAndTheSignedChapter() throws Exception {
        login(PHONE);
        ClassDetailsActivity details = Robolectric.buildActivity(ClassDetailsActivity.class,
                new Intent(app(), ClassDetailsActivity.class).putExtra(ClassDetailsActivity.TEAM_CLASS_ID, "CL02")).setup().get();
        ViewPager pager = details.findViewById(R.id.vp);
        waitFor(() -> pager.getAdapter() != null);
        frames();
        // Index 1 is the second chapter, the one this student can still sign.
        View chapter2 = ((HomePageAdapter) pager.getAdapter()).getItem(1).requireView();
        chapter2.findViewById(R.id.tv_course_2).performClick();

        CourseSignActivity sign = openSign(nextStarted());
        assertEquals("少儿书法入门", text(sign.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("第2讲 横与竖", text(sign.getWindow().getDecorView(), R.id.tv_num));
        assertEquals("1课时", text(sign.getWindow().getDecorView(), R.id.tv_course_time));
        assertEquals("签到", text(sign.getWindow().getDecorView(), R.id.tv_sign));
        // flexCourse holds one child view per item of the lesson, two here.
        assertEquals(2, ((ViewGroup) sign.findViewById(R.id.flexCourse)).getChildCount());
        signAndConfirm(sign);
        // The sign screen finishes once the backend accepts the sign.
        waitFor(sign::isFinishing);

        // Taken before any other start, this intent is the receipt screen the sign screen opened.
        Intent receipt = nextStarted();
        assertEquals(SignSuccessActivity.class.getName(), receipt.getComponent().getClassName());
        // ClassCapterChangeEvent made the details screen fetch again: the chapter now shows its sign receipt
        waitFor(() -> "已完成".equals(text(chapter2, R.id.tv_course_2)));
        assertEquals(View.VISIBLE, chapter2.findViewById(R.id.ll_sign).getVisibility());

        SignSuccessActivity success = Robolectric.buildActivity(SignSuccessActivity.class, receipt).setup().get();
        View shown = success.getWindow().getDecorView();
        // The receipt text fills in after its own request, so the test polls it before comparing.
        waitFor(() -> text(shown, R.id.tv_times).length() > 0);
        // After the first lesson in the seed and this second one, 2 hours have been signed and 0
        // remain.
        assertEquals("你已累计签到 2 课时，剩余 0 课", text(shown, R.id.tv_times));
        assertEquals("第2讲 横与竖", text(shown, R.id.tv_capter_name));
        // The sign time is the current time, so only its yyyy/MM/dd HH:mm:ss shape is checked.
        assertTrue(text(shown, R.id.tv_sign_time).matches("\\d{4}/\\d{2}/\\d{2} \\d{2}:\\d{2}:\\d{2}"));

        CourseSignActivity next = openSign(intent(CourseSignActivity.class, "CC13"));
        // With no hours left, the third lesson loads with its button disabled and labelled with
        // the shortage text.
        assertFalse(next.findViewById(R.id.tv_sign).isEnabled());
        assertEquals("课时不足", text(next.getWindow().getDecorView(), R.id.tv_sign));
    }

    @Test
    public void theBackendRefusesWhenTheHoursRanOutMeanwhile() throws Exception {
        login(PHONE);
        CourseSignActivity second = openSign(intent(CourseSignActivity.class, "CC12"));
        // Both screens load while one hour is still left, so the third lesson's button starts
        // enabled.
        CourseSignActivity third = openSign(intent(CourseSignActivity.class, "CC13"));
        signAndConfirm(second);
        waitFor(second::isFinishing);
        // Removes the second sign's receipt intent, so the later assertNull checks only what the
        // third sign started.
        nextStarted();

        signAndConfirm(third);
        // The backend refuses the third sign, and the screen shows its message as a toast.
        waitFor(() -> "课时不足，无法签到".equals(toastText()));
        assertFalse(third.isFinishing());
        // A refused sign neither finishes the screen nor starts the receipt screen.
        assertNull(nextStarted());
    }

    @Test
    public void theSignButtonStaysOffWhileTheLessonIsNotLoaded() throws Exception {
        login(PHONE);
        CourseSignActivity sign = Robolectric.buildActivity(CourseSignActivity.class, intent(CourseSignActivity.class, "NOPE"))
                .setup().get();
        // An unknown chapter id makes the load fail with a toast, and the button never becomes
        // enabled.
        waitFor(() -> "课程不存在".equals(toastText()));
        assertFalse(sign.findViewById(R.id.tv_sign).isEnabled());
    }

    @Test
    public void receiptOfASeededSignIn() throws Exception {
        login(PHONE);
        SignSuccessActivity success = Robolectric.buildActivity(SignSuccessActivity.class, intent(SignSuccessActivity.class, "CC11"))
                .setup().get();
        View shown = success.getWindow().getDecorView();
        waitFor(() -> text(shown, R.id.tv_times).length() > 0);
        // CC11 is the seeded signed lesson: 1 hour signed and 1 left.
        assertEquals("你已累计签到 1 课时，剩余 1 课", text(shown, R.id.tv_times));
        assertEquals("少儿书法入门", text(shown, R.id.tv_title));
        // The seeded sign carries a fixed time of day, so the end of the formatted time is checked
        // exactly.
        assertTrue(text(shown, R.id.tv_sign_time).endsWith(" 18:01:00"));
    }
}
