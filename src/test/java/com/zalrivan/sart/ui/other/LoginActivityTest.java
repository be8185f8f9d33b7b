/*
 * Checks phone-and-SMS login on LoginActivity in mode 0. Each test stores consent, opens the
 * screen, fills the phone and code fields and taps confirm. Success is read from the queued
 * MainActivity start and the session values AppDataManager holds, and failure from the last toast.
 * The code button's 60-second countdown is driven by advancing the paused main looper instead of
 * waiting in real time.
 */
package com.zalrivan.sart.ui.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrivan.sart.MainActivity;
import com.zalrivan.sart.R;
import com.zalrivan.sart.appmanager.AppDataManager;
import com.zalrivan.sart.ui.other.activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/** LoginActivity TYPE 0: phone and SMS code login. */
public class LoginActivityTest extends LoginTestSupport {

    private LoginActivity activity;
    private EditText phone;
    private EditText code;
    private TextView codeBtn;

    @Before
    public void open() {
        agree();
        activity = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("TYPE", 0)).setup().get();
        phone = activity.findViewById(R.id.etPhone);
        code = activity.findViewById(R.id.etCode);
        codeBtn = activity.findViewById(R.id.tvCodeBtn);
    }

    private void sendCode(String mobile) throws Exception {
        phone.setText(mobile);
        tap(codeBtn);
        // The button turns disabled only after a send succeeds, so this wait marks the point where
        // a code exists to be read.
        waitFor(() -> !codeBtn.isEnabled());
    }

    @Test
    public void smsCodeLogsInAndOpensMain() throws Exception {
        sendCode(PHONE);
        // Right after sending, the countdown shows its full 60 seconds.
        assertEquals("60s", codeBtn.getText().toString());
        code.setText(smsCode(PHONE));
        ((CheckBox) activity.findViewById(R.id.mCheckBox)).setChecked(true);

        tap(activity.findViewById(R.id.tvConfirm));
        waitFor(LoginTestSupport::startedAny);

        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertFalse(AppDataManager.getToken().isEmpty());
        assertEquals("李女士", AppDataManager.getUserName());
        assertEquals("C01", AppDataManager.getCustomerId());
        assertEquals("T01", AppDataManager.getTeamId());
        assertEquals("TC01", AppDataManager.getTeamcustId());
    }

    @Test
    public void codeButtonCountsDownSixtySeconds() throws Exception {
        sendCode(PHONE);
        // Looper time is virtual: 30 s pass at once, leaving 60 - 30 = 30 on the button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("30s", codeBtn.getText().toString());
        assertFalse(codeBtn.isEnabled());

        // 31 more seconds make 61 in total, one past the end, so the button is re-enabled with its
        // resend label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("重新发送", codeBtn.getText().toString());
        assertTrue(codeBtn.isEnabled());
    }

    @Test
    public void inputIsCheckedInOrder() {
        TextView confirm = activity.findViewById(R.id.tvConfirm);
        tap(confirm);
        assertEquals("请输入您的手机号码！", lastToast());
        phone.setText("12812345678");
        tap(confirm);
        assertEquals("手机号码格式不正确", lastToast());
        phone.setText("13812345678");
        tap(confirm);
        assertEquals("请输入验证码", lastToast());
        code.setText("123456");
        tap(confirm);
        assertEquals("请阅读用户协议和隐私政策并勾选按钮", lastToast());
        // No tap got past every check, so no screen may have started.
        assertNull(started());
    }

    @Test
    public void wrongCodeShowsTheServersMessage() throws Exception {
        sendCode(PHONE);
        // Picks a code certain to differ from the one sent: 111111 only when the real code happens
        // to be 000000.
        code.setText("000000".equals(smsCode(PHONE)) ? "111111" : "000000");
        ((CheckBox) activity.findViewById(R.id.mCheckBox)).setChecked(true);

        tap(activity.findViewById(R.id.tvConfirm));
        waitFor(() -> "验证码错误或已过期".equals(lastToast()));

        assertFalse(activity.isFinishing());
        // A failed login leaves no token behind.
        assertTrue(AppDataManager.getToken().isEmpty());
    }
}
