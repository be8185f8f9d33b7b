/*
 * Tests SetUpActivity with a logged-in user: the push switch, whose state changes only when the
 * backend accepts, the cache-size row with its confirm dialog, rows that start other screens, the
 * stored auto-play choice, the about screen and logout. startSetUp logs in and builds the
 * activity; tests that need a different order build setUp themselves. pushIcon reads which
 * drawable resource the switch image came from, so the switch state is checked by resource id.
 * Dialogs are accepted through confirmDialog, which clicks the submit button of the latest dialog.
 */
package com.zalrivan.sart.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrivan.sart.MainActivity;
import com.zalrivan.sart.R;
import com.zalrivan.sart.appmanager.AppDataManager;
import com.zalrivan.sart.appmanager.AppManager;
import com.zalrivan.sart.ui.mine.activity.AboutActivity;
import com.zalrivan.sart.ui.mine.activity.AccountSetActivity;
import com.zalrivan.sart.ui.mine.activity.AutoPlayActivity;
import com.zalrivan.sart.ui.mine.activity.PersonalDataActivity;
import com.zalrivan.sart.ui.mine.activity.SetUpActivity;
import com.zalrivan.sart.ui.mine.bean.SetUpBean;
import com.zalrivan.sart.ui.other.activity.LoginActivity;
import com.zalrivan.sart.ui.other.activity.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** SetUpActivity and the screens it opens, against the backend stand-in. */
public class SetUpTest extends SettingsTestSupport {

    private SetUpActivity setUp;

    private void startSetUp() throws Exception {
        login(PHONE);
        setUp = Robolectric.buildActivity(SetUpActivity.class).setup().get();
    }

    /** Lets layout passes run (they come with the choreographer's frames). */
    private static void frames() {
        // RecyclerView children exist only after layout, which Robolectric runs on frames posted
        // to the main looper; 200 ms of looper time lets those frames run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private int pushIcon() {
        // getCreatedFromResId gives the resource the drawable was inflated from, which identifies
        // the on or off icon.
        return shadowOf(((ImageView) setUp.findViewById(R.id.ivPut)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void pushSwitchFollowsTheServer() throws Exception {
        startSetUp();
        // With push on at login the switch shows ic_set_put_sel.
        assertEquals(R.drawable.ic_set_put_sel, pushIcon());
        setUp.findViewById(R.id.ivPut).performClick();
        // The stored status only changes after the backend answers the toggle request, hence the
        // wait before checking the icon and the backend value.
        waitFor(() -> !AppDataManager.getPutStatus());
        assertEquals(R.drawable.ic_set_put_gay, pushIcon());
        // The backend's pushstatus after switching off; switching on again must store 1000.
        assertEquals(9999, mine().get("pushstatus").getAsInt());

        setUp.findViewById(R.id.ivPut).performClick();
        waitFor(AppDataManager::getPutStatus);
        assertEquals(R.drawable.ic_set_put_sel, pushIcon());
        assertEquals(1000, mine().get("pushstatus").getAsInt());
    }

    @Test
    public void anAnswerOtherThanRtncode1LeavesThePushSwitch() throws Exception {
        startSetUp();
        // An answer with rtncode 0, fed straight to the callback with no request made, must leave
        // both the stored status and the icon unchanged.
        SetUpBean refused = new SetUpBean();
        refused.setRtncode(0);
        setUp.onSetUp(refused);
        assertTrue(AppDataManager.getPutStatus());
        assertEquals(R.drawable.ic_set_put_sel, pushIcon());
    }

    @Test
    public void cacheIsClearedAfterTheDialog() throws Exception {
        login(PHONE);
        // Emptying the cache folder first makes the size shown on a new screen 0.00MB.
        for (File f : app().getCacheDir().listFiles()) {
            f.delete();
        }
        setUp = Robolectric.buildActivity(SetUpActivity.class).setup().get();
        assertEquals("0.00MB", ((TextView) setUp.findViewById(R.id.tvAccount)).getText().toString());
        setUp.findViewById(R.id.rlAccount).performClick();
        // With nothing cached the row must not open a dialog.
        assertNull("nothing to clear: no dialog", ShadowDialog.getLatestDialog());

        File cached = new File(app().getCacheDir(), "cached.bin");
        // 2 × 1024 × 1024 zero bytes must read as 2.00MB, so the size is shown in units of 1024 ×
        // 1024 with two decimals.
        Files.write(cached.toPath(), new byte[2 * 1024 * 1024]);
        // A new activity is built so the size it shows includes the file just written.
        setUp = Robolectric.buildActivity(SetUpActivity.class).setup().get();
        assertEquals("2.00MB", ((TextView) setUp.findViewById(R.id.tvAccount)).getText().toString());
        setUp.findViewById(R.id.rlAccount).performClick();
        // Kept to prove below that the later tap shows no new dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        confirmDialog();
        assertFalse(cached.exists());
        assertEquals("0.00MB", ((TextView) setUp.findViewById(R.id.tvAccount)).getText().toString());
        // the size read after clearing counts: a second tap asks nothing
        setUp.findViewById(R.id.rlAccount).performClick();
        // The same instance means the second tap showed nothing new, because the size read after
        // clearing is zero.
        assertTrue(ShadowDialog.getLatestDialog() == dialog);
    }

    @Test
    public void rowsOpenTheirScreensAndAutoPlayIsStored() throws Exception {
        startSetUp();
        clearStarted();
        // rows and screens are parallel arrays: a click on rows[i] must start screens[i].
        int[] rows = {R.id.rlUser, R.id.rlSet, R.id.rlAutoPlay, R.id.rlAbout};
        Class<?>[] screens = {PersonalDataActivity.class, AccountSetActivity.class, AutoPlayActivity.class, AboutActivity.class};
        for (int i = 0; i < rows.length; i++) {
            setUp.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }

        // Before any choice is made in this test, the first option carries the check image.
        AutoPlayActivity autoPlay = Robolectric.buildActivity(AutoPlayActivity.class).setup().get();
        RecyclerView choices = autoPlay.findViewById(R.id.mRv);
        frames();
        assertEquals("仅WIFI", ((TextView) choices.getChildAt(0).findViewById(R.id.tvGradeName)).getText().toString());
        assertEquals(View.VISIBLE, choices.getChildAt(0).findViewById(R.id.ivImage).getVisibility());
        choices.getChildAt(2).performClick();
        // Clicking the third option stores its position, "2", as a string.
        assertEquals("2", AppDataManager.getAutoPlay());
        // Rebuilding the screen proves the check follows the stored value, not just the click.
        autoPlay = Robolectric.buildActivity(AutoPlayActivity.class).setup().get();
        choices = autoPlay.findViewById(R.id.mRv);
        frames();
        assertEquals(View.GONE, choices.getChildAt(0).findViewById(R.id.ivImage).getVisibility());
        assertEquals(View.VISIBLE, choices.getChildAt(2).findViewById(R.id.ivImage).getVisibility());

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("版本号：1.0.0", ((TextView) about.findViewById(R.id.tvNumber)).getText().toString());
        // The two about rows open WebActivity with the service and privacy pages as the "url"
        // extra.
        about.findViewById(R.id.rlAbout1).performClick();
        Intent service = nextStarted();
        assertEquals(WebActivity.class.getName(), service.getComponent().getClassName());
        assertEquals("https://h5.app.example/#/common/protocol/service", service.getStringExtra("url"));
        about.findViewById(R.id.rlAbout2).performClick();
        assertEquals("https://h5.app.example/#/common/protocol/privacy", nextStarted().getStringExtra("url"));
    }

    @Test
    public void logoutEndsTheSessionAndClosesTheMainScreen() throws Exception {
        login(PHONE);
        // MainActivity is built first so the test can check that logout finishes it too.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        setUp = Robolectric.buildActivity(SetUpActivity.class).setup().get();
        clearStarted();
        // The logout button acts only after its confirm dialog is accepted; then the session ends,
        // the login screen starts and both screens finish.
        setUp.findViewById(R.id.tvConfirm).performClick();
        confirmDialog();
        assertFalse(AppManager.isLogin());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(setUp.isFinishing());
        assertTrue(main.isFinishing());
    }
}
