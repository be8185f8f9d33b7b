/*
 * Checks that the confirm dialog with its cancel button hidden shows, hides the cancel view, and
 * keeps an application window type.
 */
package com.zalrivan.sart.weigets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import com.zalrivan.sart.R;
import com.zalrivan.sart.weigets.dialog.CommonDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's confirm dialog. */
@RunWith(RobolectricTestRunner.class)
public class CommonDialogTest {

    @Test
    public void aDialogWithoutCancelShowsInTheAppsWindow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // hideCancelView returns the dialog, so it can be chained; the click listener does nothing
        // because no button is pressed.
        CommonDialog dialog = new CommonDialog(activity, "请确认", (d, confirm) -> { }).hideCancelView();
        dialog.show();

        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, dialog.findViewById(R.id.cancel).getVisibility());
        // the system refuses windows of its own types (system alerts) to apps: the dialog must stay
        // an application window
        int type = dialog.getWindow().getAttributes().type;
        // The type is put into the failure message so a wrong window type shows its value.
        assertTrue("window type " + type, type >= WindowManager.LayoutParams.FIRST_APPLICATION_WINDOW
                && type <= WindowManager.LayoutParams.LAST_APPLICATION_WINDOW);
    }
}
