/*
 * Walks AccountSetActivity's two account flows by building each next screen from the intent the
 * previous one started, because Robolectric records those starts without launching them. Changing
 * the phone verifies the old number with an SMS code read from the backend, sends a code to the
 * new number, confirms, and passes the result back through the verify screen, after which the
 * backend profile holds the new number. Cancelling the account goes through the information screen
 * and a coded confirmation, then checks that the app is logged out, the login screen is started,
 * the main screen is finishing and the old token is rejected.
 */
package com.zalrivan.sart.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrivan.sart.MainActivity;
import com.zalrivan.sart.R;
import com.zalrivan.sart.appmanager.AppDataManager;
import com.zalrivan.sart.appmanager.AppManager;
import com.zalrivan.sart.ui.mine.activity.AccountSetActivity;
import com.zalrivan.sart.ui.mine.activity.CancelAccountConfirmActivity;
import com.zalrivan.sart.ui.mine.activity.CancelAccountInfoActivity;
import com.zalrivan.sart.ui.mine.activity.ModifyPhoneActivity;
import com.zalrivan.sart.ui.mine.activity.VerificationPhoneActivity;
import com.zalrivan.sart.ui.other.activity.LoginActivity;
import com.zalrivan.sart.ui.other.activity.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** AccountSetActivity: changing the phone and cancelling the account, against the backend stand-in. */
public class AccountTest extends SettingsTestSupport {

    private static final String NEW_PHONE = "13700137000";

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The code the backend sent to the phone, once it has sent one. */
    private static String sentCode(String mobile) {
        try {
            return smsCode(mobile);
        } catch (Exception | AssertionError e) {
            return null;
        }
    }

    /**
     * The start for a result may follow a network reply, so this waits until one is recorded
     * before taking it.
     */
    private static IntentForResult startedForResult(Activity a) throws InterruptedException {
        waitFor(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        return shadowOf(a).getNextStartedActivityForResult();
    }

    @Test
    public void thePhoneChangesAfterTheOldOneIsVerified() throws Exception {
        login(PHONE);
        AccountSetActivity account = Robolectric.buildActivity(AccountSetActivity.class).setup().get();
        account.findViewById(R.id.rlAccount1).performClick();
        IntentForResult verifyStart = startedForResult(account);
        assertEquals(VerificationPhoneActivity.class.getName(), verifyStart.intent.getComponent().getClassName());
        assertEquals(PHONE, verifyStart.intent.getStringExtra("phone"));

        // the code goes to the current phone as the screen opens
        VerificationPhoneActivity verify = Robolectric.buildActivity(VerificationPhoneActivity.class, verifyStart.intent).setup().get();
        // The prompt shows the current phone with its middle digits masked.
        assertEquals("已发送6位验证码至 +86 138****8000", text(verify, R.id.tvContent));
        // A disabled send button means the code request went out and its countdown is running;
        // only then is the code read from the backend.
        waitFor(() -> !verify.findViewById(R.id.tvCodeBtn).isEnabled());
        ((EditText) verify.findViewById(R.id.etCode)).setText(smsCode(PHONE));
        verify.findViewById(R.id.tvConfirm).performClick();
        IntentForResult modifyStart = startedForResult(verify);
        assertEquals(ModifyPhoneActivity.class.getName(), modifyStart.intent.getComponent().getClassName());

        // a number of the wrong format gets no code
        ModifyPhoneActivity modify = Robolectric.buildActivity(ModifyPhoneActivity.class, modifyStart.intent).setup().get();
        ((EditText) modify.findViewById(R.id.etPhone)).setText("12700137000");
        // This first tap uses the badly formatted number; the second uses the new one, and only
        // the second should send a code.
        modify.findViewById(R.id.tvCodeBtn).performClick();
        ((EditText) modify.findViewById(R.id.etPhone)).setText(NEW_PHONE);
        modify.findViewById(R.id.tvCodeBtn).performClick();
        waitFor(() -> !modify.findViewById(R.id.tvCodeBtn).isEnabled());
        // The badly formatted number never got a code.
        assertEquals(null, sentCode("12700137000"));
        ((EditText) modify.findViewById(R.id.etCode)).setText(sentCode(NEW_PHONE));
        modify.findViewById(R.id.tvConfirm).performClick();
        confirmDialog();
        waitFor(modify::isFinishing);
        // The modify screen finishes with RESULT_OK once the change is confirmed.
        assertEquals(Activity.RESULT_OK, shadowOf(modify).getResultCode());

        // Hands the modify screen's result to the verify screen, which then finishes with
        // RESULT_OK as well.
        shadowOf(verify).receiveResult(modify.getIntent(), Activity.RESULT_OK, null);
        assertTrue(verify.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
        // The backend profile now holds the new number.
        assertEquals(NEW_PHONE, str(mine(), "mobilenumber"));
    }

    @Test
    public void cancellingTheAccountLogsOut() throws Exception {
        login(PHONE);
        String token = AppDataManager.getToken();
        // The main screen is built so the test can later check that logging out finishes it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AccountSetActivity account = Robolectric.buildActivity(AccountSetActivity.class).setup().get();
        // Drops the starts recorded so far, so the next one taken is the information screen.
        clearStarted();
        account.findViewById(R.id.rlAccount2).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent infoStart = nextStarted();
        assertEquals(CancelAccountInfoActivity.class.getName(), infoStart.getComponent().getClassName());

        CancelAccountInfoActivity info = Robolectric.buildActivity(CancelAccountInfoActivity.class, infoStart).setup().get();
        info.findViewById(R.id.tvUser).performClick();
        Intent service = nextStarted();
        assertEquals(WebActivity.class.getName(), service.getComponent().getClassName());
        // The user link opens the service protocol page in WebActivity.
        assertEquals("https://h5.app.example/#/common/protocol/service", service.getStringExtra("url"));
        info.findViewById(R.id.tvConfirm).performClick();
        Intent confirmStart = nextStarted();
        // The confirm screen receives the current phone to send its code to.
        assertEquals(PHONE, confirmStart.getStringExtra("phone"));

        CancelAccountConfirmActivity confirm = Robolectric.buildActivity(CancelAccountConfirmActivity.class, confirmStart).setup().get();
        waitFor(() -> !confirm.findViewById(R.id.tvCodeBtn).isEnabled());
        ((EditText) confirm.findViewById(R.id.etCode)).setText(smsCode(PHONE));
        confirm.findViewById(R.id.tvConfirm).performClick();
        confirmDialog();
        waitFor(confirm::isFinishing);
        // After cancelling, the app is logged out and the login screen is started.
        assertFalse(AppManager.isLogin());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(main.isFinishing());
        // Puts the old token back only to show the backend now rejects it with 401.
        AppDataManager.userLogin(token);
        assertEquals(401, call("mine/info", "{}").get("code").getAsInt());
    }
}
