/*
 * Drives the consent screen through Robolectric. Each test builds a fresh AgreeActivity, taps its
 * confirm or cancel views, then reads the stored agreement flag and the queue of started screens.
 * Agreeing, either directly or from the second-chance dialog, must store the flag, start
 * LoginActivity and finish. Refusing twice must finish without storing the flag or starting a
 * screen.
 */
package com.zalrivan.sart.ui.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.zalrivan.sart.R;
import com.zalrivan.sart.ZalriVanApp;
import com.zalrivan.sart.core.AppKey;
import com.zalrivan.sart.ui.other.activity.AgreeActivity;
import com.zalrivan.sart.ui.other.activity.LoginActivity;
import com.zalrivan.sart.ui.other.activity.StartWebView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** First run: the privacy consent screen. */
public class AgreeActivityTest extends LoginTestSupport {

    private AgreeActivity activity;

    @Before
    public void open() {
        // setup() runs create, start and resume, so the views exist and their click listeners are
        // bound before a test taps them.
        activity = Robolectric.buildActivity(AgreeActivity.class).setup().get();
    }

    private boolean agreed() {
        // The flag defaults to false, so a run in which nothing was written reads as not agreed.
        return app().getSharedPreferences(AppKey.STRORAG_ZALRIVAN, Context.MODE_PRIVATE).getBoolean("agreeprotocol", false);
    }

    @Test
    public void agreeingStoresConsentStartsSdksAndOpensLogin() {
        tap(activity.findViewById(R.id.tvConfirm));

        assertTrue(agreed());
        // ZalriVanApp starts the SDKs on the InitEvent
        assertNotNull(ZalriVanApp.getInstance().iwxapi);
        Intent next = started();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // TYPE 0 is the plain login mode; the -1 default makes a missing extra fail instead of
        // matching by accident.
        assertEquals(0, next.getIntExtra("TYPE", -1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusingAsksOnceMoreThenCloses() {
        tap(activity.findViewById(R.id.tvCancel));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The first cancel does not close the screen: it opens a dialog, and that dialog's cancel
        // view must carry the exit label checked here.
        assertEquals("不同意并退出", ((TextView) dialog.findViewById(R.id.cancel)).getText().toString());

        tap(dialog.findViewById(R.id.cancel));

        assertTrue(activity.isFinishing());
        assertFalse(agreed());
        // started() returns null when nothing was started, which is what a full refusal must
        // leave.
        assertNull(started());
    }

    @Test
    public void agreeingInTheDialogGoesOnToLogin() {
        tap(activity.findViewById(R.id.tvCancel));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.submit));

        assertTrue(agreed());
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void privacyLinkOpensThePolicy() {
        TextView content = activity.findViewById(R.id.tvContent);
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The first clickable span must cover exactly the bracketed policy title, so its bounds
        // are checked against the text rather than only counting spans.
        assertEquals("《用户隐私保护政策》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());

        links[0].onClick(content);

        Intent next = started();
        assertEquals(StartWebView.class.getName(), next.getComponent().getClassName());
        assertEquals("https://h5.app.example/#/common/protocol/privacy", next.getStringExtra("url"));
        // Opening the policy must leave the consent screen alive underneath it.
        assertFalse(activity.isFinishing());
    }
}
