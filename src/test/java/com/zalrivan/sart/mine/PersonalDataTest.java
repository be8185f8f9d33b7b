/*
 * Exercises PersonalDataActivity: it loads the logged-in student's profile, each row opens an
 * editor screen or a dialog, and every change is shown at once and then saved to the backend,
 * which the test reads back through mine(). Editor screens are started for a result: open() clicks
 * a row, takes the intent Robolectric recorded and builds that activity from it, and
 * returnResult() hands the editor's result code and intent back to personal as the system would
 * after it finishes. personal must be built before either helper runs. find and findDatePicker
 * walk a view tree depth-first to reach dialog views the test cannot reach by id.
 */
package com.zalrivan.sart.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrivan.sart.R;
import com.zalrivan.sart.ui.mine.activity.PersonalDataActivity;
import com.zalrivan.sart.ui.mine.activity.SelectGradeActivity;
import com.zalrivan.sart.ui.mine.activity.SetNameActivity;
import com.zalrivan.sart.ui.mine.activity.VerificationPhoneActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** PersonalDataActivity and the screens it opens, against the backend stand-in. */
public class PersonalDataTest extends SettingsTestSupport {

    /**
     * The screen under test; every helper reads or clicks through it.
     */
    private PersonalDataActivity personal;

    private String text(int id) {
        return ((TextView) personal.findViewById(id)).getText().toString();
    }

    /** Runs the screen the profile opened for a result and hands its result back. */
    private <T extends Activity> T open(Class<T> screen, int row) {
        // The click must start an activity for result; getNextStartedActivityForResult consumes
        // the oldest recorded start, so each open call takes one record.
        personal.findViewById(row).performClick();
        IntentForResult started = shadowOf(personal).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        // Building the editor from the recorded intent gives it the extras the profile set, such
        // as the current value that appears in its edit field.
        return Robolectric.buildActivity(screen, started.intent).setup().get();
    }

    /**
     * An editor only has its final result once it is finishing, so the assertion guards against
     * passing back an unset result.
     */
    private void returnResult(Activity screen) {
        assertTrue(screen.isFinishing());
        // receiveResult delivers the result to personal's onActivityResult with the request code
        // of the original start.
        shadowOf(personal).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /**
     * Depth-first search for the first TextView whose text equals the given text exactly; returns
     * null when none matches, so a missing label shows up as a NullPointerException in the caller.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void showsTheProfileAndSavesEachChange() throws Exception {
        login(PHONE);
        personal = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
        waitFor(() -> text(R.id.tvName).equals("李小禾"));
        // The remaining rows show the seeded values; the phone is masked as its first three
        // digits, four stars and its last four digits.
        assertEquals("女", text(R.id.tvSex));
        assertEquals("2016/03/12", text(R.id.tvBirthday));
        assertEquals("二年级", text(R.id.tvGrade));
        assertEquals("138****8000", text(R.id.tvPhone));

        // name, then school, through SetNameActivity
        SetNameActivity setName = open(SetNameActivity.class, R.id.llName);
        // The editor opens with the current name filled in; the new name is then typed with
        // surrounding spaces, and the checks below expect it trimmed both on screen and on the
        // backend.
        assertEquals("李小禾", ((EditText) setName.findViewById(R.id.etName)).getText().toString());
        ((EditText) setName.findViewById(R.id.etName)).setText(" 李禾 ");
        setName.findViewById(R.id.tvConfirm).performClick();
        returnResult(setName);
        assertEquals("李禾", text(R.id.tvName));
        // Saving runs asynchronously after the screen shows the new value, so the backend copy is
        // polled.
        waitFor(() -> "李禾".equals(str(mine(), "custname")));

        // The school row reuses SetNameActivity, so the row that opened it decides which backend
        // field, here schoolname, is saved.
        SetNameActivity setSchool = open(SetNameActivity.class, R.id.llSchool);
        ((EditText) setSchool.findViewById(R.id.etName)).setText("实验小学");
        setSchool.findViewById(R.id.tvConfirm).performClick();
        returnResult(setSchool);
        waitFor(() -> "实验小学".equals(str(mine(), "schoolname")));

        // grade: the list comes from MineApi.getPersonalSchool, the current grade is marked
        SelectGradeActivity grade = open(SelectGradeActivity.class, R.id.llGrade);
        RecyclerView stages = grade.findViewById(R.id.mRv);
        // The outer list holds stages, each with its own inner RecyclerView of grades; more than
        // one item means the stage list has loaded.
        waitFor(() -> stages.getAdapter().getItemCount() > 1);
        // Inner lists get view holders only after a layout pass, which comes with choreographer
        // frames, so the main looper runs for 200 ms first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // In the second stage, the inner row at position 1 must carry the check image for the
        // seeded grade, and the row at position 2 is the one chosen.
        RecyclerView primary = stages.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.mRv);
        assertEquals(View.VISIBLE, primary.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivImage).getVisibility());
        View third = primary.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("三年级", ((TextView) third.findViewById(R.id.tvName)).getText().toString());
        third.performClick();
        returnResult(grade);
        assertEquals("三年级", text(R.id.tvGrade));
        waitFor(() -> "三年级".equals(str(mine(), "reading")));

        // sex through SexDialog
        personal.findViewById(R.id.llSex).performClick();
        // The sex row shows a dialog instead of starting a screen; getLatestDialog returns the one
        // shown last.
        Dialog sex = ShadowDialog.getLatestDialog();
        sex.findViewById(R.id.tv_sex_man).performClick();
        assertEquals("男", text(R.id.tvSex));
        // The backend stores the sex as the code "M" while the screen shows a label.
        waitFor(() -> "M".equals(str(mine(), "gender")));

        // birthday through the time picker
        personal.findViewById(R.id.llYear).performClick();
        // The birthday row also opens a dialog; the DatePicker inside it is found by walking its
        // decor view.
        Dialog picker = ShadowDialog.getLatestDialog();
        View root = picker.getWindow().getDecorView();
        DatePicker date = findDatePicker(root);
        // DatePicker months are zero-based, so month 4 is May and the row must read 2016/05/01.
        date.updateDate(2016, 4, 1);
        // The picker's confirm button is found by its label since the test has no id for it.
        find(root, "确定").performClick();
        assertEquals("2016/05/01", text(R.id.tvBirthday));
        waitFor(() -> "2016/05/01".equals(str(mine(), "borndate")));

        // the phone row opens the verification of the current phone
        personal.findViewById(R.id.tvReplace).performClick();
        // The replace link starts phone verification for a result, passing the logged-in phone as
        // the "phone" extra.
        IntentForResult phone = shadowOf(personal).getNextStartedActivityForResult();
        assertEquals(VerificationPhoneActivity.class.getName(), phone.intent.getComponent().getClassName());
        assertEquals(PHONE, phone.intent.getStringExtra("phone"));
    }

    @Test
    public void aBlankNameReturnsNothing() throws Exception {
        login(PHONE);
        // Opened directly with an empty "name" extra and "status" 0.
        SetNameActivity setName = Robolectric.buildActivity(SetNameActivity.class,
                new Intent(app(), SetNameActivity.class).putExtra("name", "").putExtra("status", 0)).setup().get();
        ((EditText) setName.findViewById(R.id.etName)).setText("   ");
        // A name made only of spaces must be refused, so the editor stays open instead of
        // finishing with a result.
        setName.findViewById(R.id.tvConfirm).performClick();
        assertTrue(!setName.isFinishing());
    }

    /**
     * Same depth-first walk as find, returning the first DatePicker or null.
     */
    private static DatePicker findDatePicker(View v) {
        if (v instanceof DatePicker) {
            return (DatePicker) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                DatePicker found = findDatePicker(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
