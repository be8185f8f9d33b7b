/*
 * Exercises LoginByVcodeV2Activity in its two modes, chosen by the type extra. Mode 0 shows phone
 * entry along with the other login buttons; mode 1 is the bind-phone form, which hides them.
 * Results are read from toasts, the enabled state of the next button and the intents queued for
 * the agreement pages.
 */
package com.zalrivan.sart.ui.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrivan.sart.R;
import com.zalrivan.sart.event.InitEvent;
import com.zalrivan.sart.ui.other.activity.LoginByVcodeV2Activity;
import com.zalrivan.sart.ui.other.activity.WebActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** LoginByVcodeV2Activity, the fallback of the one-tap login. */
public class LoginByVcodeV2ActivityTest extends LoginTestSupport {

    private static LoginByVcodeV2Activity open(int type) {
        // The extra key here is lower-case type, unlike the TYPE key that LoginActivity reads.
        return Robolectric.buildActivity(LoginByVcodeV2Activity.class, new Intent().putExtra("type", type)).setup().get();
    }

    @Test
    public void phoneIsCheckedBeforeGoingOn() {
        LoginByVcodeV2Activity activity = open(0);
        EditText phone = activity.findViewById(R.id.et_phoneemail);
        TextView next = activity.findViewById(R.id.tv_next);

        tap(next);
        assertEquals("手机号码不能为空", lastToast());
        phone.setText("1381234");
        // Any non-empty text enables next, even a number too short to pass the check.
        assertTrue(next.isEnabled());
        tap(next);
        assertEquals("请输入正确手机号码", lastToast());
        // Remembers the toast count, so the next tap can be shown to add none.
        int toasts = ShadowToast.shownToastCount();
        phone.setText(" 13812345678 ");
        tap(next);
        // Eleven digits padded with spaces raise no toast, and the screen stays open.
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());
        phone.setText("");
        assertFalse(next.isEnabled());
    }

    @Test
    public void wechatWithoutTheAppSaysSo() {
        agree();
        // Posting InitEvent after consent has the app set up its SDKs, so the tap reaches the
        // install check.
        EventBus.getDefault().post(new InitEvent());
        LoginByVcodeV2Activity activity = open(0);

        tap(activity.findViewById(R.id.iv_loginbywechat));

        assertEquals("你没有安装微信", lastToast());
        assertFalse(startedAny());
    }

    @Test
    public void bindModeHidesTheOtherLoginsAndLinksOpenTheAgreements() {
        LoginByVcodeV2Activity activity = open(1);
        assertEquals("绑定手机号", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        // In bind mode the bottom row of other logins is gone.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_bottom).getVisibility());

        tap(activity.findViewById(R.id.tv_useragreement));
        Intent web = started();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://h5.app.example/#/common/protocol/service", web.getStringExtra("url"));
        tap(activity.findViewById(R.id.tv_privacyagreement));
        assertEquals("https://h5.app.example/#/common/protocol/privacy", started().getStringExtra("url"));
    }
}
