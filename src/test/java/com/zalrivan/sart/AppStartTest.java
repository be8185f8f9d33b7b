/*
 * Checks where the launcher sends the user. MainActivity finishes and starts the consent screen
 * until the agree flag is stored, and after that the login screen. With a stored session it stays
 * open, shows the study tab selected and switches tabs on a click. launch() builds MainActivity
 * through its whole lifecycle and reads the next activity it started from the application's
 * shadow, so each call consumes that recorded start.
 */
package com.zalrivan.sart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zalrivan.sart.base.fragment.BaseFragment;
import com.zalrivan.sart.ui.mine.fragment.MineFragment;
import com.zalrivan.sart.ui.other.activity.AgreeActivity;
import com.zalrivan.sart.ui.other.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The launcher: consent on a first run, then login, then the main screen with its tabs. */
public class AppStartTest extends BackendTestSupport {

    /**
     * Fails if MainActivity stays open, which a stored session makes it do, so it only suits the
     * cases without a session.
     */
    private String launch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.isFinishing());
        return shadowOf(app()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void firstRunShowsConsentThenLogin() {
        assertEquals(AgreeActivity.class.getName(), launch());
        agree();
        assertEquals(LoginActivity.class.getName(), launch());
    }

    @Test
    public void storedSessionShowsMainScreenWithTabs() throws Exception {
        login(PHONE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(main.isFinishing());
        assertTrue(MainActivity.isMain);
        TextView study = main.findViewById(R.id.tab_study);
        TextView mine = main.findViewById(R.id.tab_mine);
        assertTrue(study.isSelected());
        mine.performClick();
        assertTrue(mine.isSelected());
        assertFalse(study.isSelected());
        assertNotEquals(study.getCurrentTextColor(), mine.getCurrentTextColor());
        // Counts only BaseFragment tabs, so other fragments the manager holds are skipped. After
        // the click, exactly the MineFragment tab must be visible and the three tabs all present.
        int tabs = 0;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseFragment) {
                tabs++;
                assertEquals(f instanceof MineFragment, !f.isHidden());
            }
        }
        assertEquals(3, tabs);
    }
}
