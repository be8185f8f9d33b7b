/*
 * Walks the class-code path end to end against the backend at BuildConfig.BASE_URL. A code typed
 * on LoginCodeActivity is looked up, and LoginCodeInfoActivity shows the class. Its confirm then
 * either takes a user who is not logged in through phone binding and student selection to
 * MainActivity (TYPE 0), or joins the class directly for a logged-in parent (TYPE 1). Robolectric
 * only records starts, so each screen is built by hand from the intent its predecessor queued. The
 * backend's reservenum count is read before and after each flow to prove exactly one student was
 * added.
 */
package com.zalrivan.sart.ui.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.JsonParser;
import com.zalrivan.sart.BuildConfig;
import com.zalrivan.sart.MainActivity;
import com.zalrivan.sart.R;
import com.zalrivan.sart.appmanager.AppDataManager;
import com.zalrivan.sart.event.UserLoginEvent;
import com.zalrivan.sart.ui.other.activity.LoginActivity;
import com.zalrivan.sart.ui.other.activity.LoginCodeActivity;
import com.zalrivan.sart.ui.other.activity.LoginCodeInfoActivity;
import com.zalrivan.sart.ui.other.activity.SelectStudentsActivity;
import com.zalrivan.sart.ui.other.bean.FlexBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** A class code: LoginCodeActivity → LoginCodeInfoActivity, then bind and pick (TYPE 0) or join (TYPE 1). */
public class ClassCodeFlowTest extends LoginTestSupport {

    /** The seed's parent for class-code flows: one student, 张一一 (TC04), in ART002 only. */
    private static final String PARENT = "13900139000";

    /**
     * Builds the screen from the given intent and runs it to resumed, in place of the launch that
     * Robolectric only records.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Enters the code on LoginCodeActivity and opens the class screen it starts. */
    private static LoginCodeInfoActivity classByCode(LoginCodeActivity codeScreen, String classCode) throws Exception {
        ((EditText) codeScreen.findViewById(R.id.etCode)).setText(classCode);
        tap(codeScreen.findViewById(R.id.tvConfirm));
        // The lookup is asynchronous, so the test waits until some start is queued before reading
        // it.
        waitFor(LoginTestSupport::startedAny);
        // The code screen starts the info screen for a result, so the intent is read from that
        // activity's own list of for-result starts.
        Intent next = shadowOf(codeScreen).getNextStartedActivityForResult().intent;
        // Takes the same start off the application-wide queue, so a later started() returns the
        // next screen instead of this one.
        started();
        assertEquals(LoginCodeInfoActivity.class.getName(), next.getComponent().getClassName());
        return open(LoginCodeInfoActivity.class, next);
    }

    /** Students in the class, as the backend counts them. */
    private static int joined(String classCode) throws Exception {
        // Posts the code straight to the backend with a fresh OkHttpClient, outside the app's
        // network layer, so the count comes from the server and not from any screen;
        // try-with-resources closes the response.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(BuildConfig.BASE_URL + "other/class/code")
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"classcode\":\"" + classCode + "\"}")).build()).execute()) {
            // Reads data.reservenum; a reply without a data object throws here, which fails the
            // test.
            return JsonParser.parseString(r.body().string()).getAsJsonObject().getAsJsonObject("data").get("reservenum").getAsInt();
        }
    }

    @Test
    public void notLoggedInBindsThePhoneAndPicksTheStudent() throws Exception {
        agree();
        // Taken before any step, so the last check can demand exactly one more student.
        int before = joined("ART001");
        LoginActivity login = open(LoginActivity.class, new Intent().putExtra("TYPE", 0));
        tap(login.findViewById(R.id.tvClassCode));
        // The tap only queues the code screen; building it from that intent keeps whatever extras
        // LoginActivity put on it.
        LoginCodeActivity codeScreen = open(LoginCodeActivity.class, started());
        assertEquals("验证班级码", ((TextView) codeScreen.findViewById(R.id.tvTitle)).getText().toString());

        LoginCodeInfoActivity info = classByCode(codeScreen, "ART001");
        assertEquals("周末创意美术班", ((TextView) info.findViewById(R.id.tvName)).getText().toString());
        FlexboxLayout tags = info.findViewById(R.id.flexCourse);
        assertEquals(View.VISIBLE, tags.getVisibility());
        assertEquals("美术", ((FlexBean) tags.getChildAt(0).getTag()).getName());
        assertEquals("确认无误，下一步", ((TextView) info.findViewById(R.id.tvConfirm)).getText().toString());

        tap(info.findViewById(R.id.tvConfirm));
        Intent bindIntent = started();
        // Binding is LoginActivity reopened with TYPE 1 and the class id under NAME, here CL01 for
        // code ART001.
        assertEquals(1, bindIntent.getIntExtra("TYPE", -1));
        assertEquals("CL01", bindIntent.getStringExtra("NAME"));
        LoginActivity bind = open(LoginActivity.class, bindIntent);
        assertEquals("绑定手机号码", ((TextView) bind.findViewById(R.id.tvTitle)).getText().toString());
        ((EditText) bind.findViewById(R.id.etPhone)).setText(PARENT);
        tap(bind.findViewById(R.id.tvCodeBtn));
        // Waits for the code button to disable itself, the sign that the send went through, before
        // the code is read with smsCode.
        waitFor(() -> !bind.findViewById(R.id.tvCodeBtn).isEnabled());
        ((EditText) bind.findViewById(R.id.etCode)).setText(smsCode(PARENT));
        ((CheckBox) bind.findViewById(R.id.mCheckBox)).setChecked(true);
        tap(bind.findViewById(R.id.tvConfirm));
        waitFor(LoginTestSupport::startedAny);

        // This parent has one student in the seed, so the list must hold exactly one row.
        SelectStudentsActivity select = open(SelectStudentsActivity.class, started());
        RecyclerView list = select.findViewById(R.id.mRv);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("张一一", ((TextView) list.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
        tap(list.getChildAt(0));
        // Tapping the row opens a confirm dialog, and only its submit completes the pick.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.submit));
        waitFor(LoginTestSupport::startedAny);

        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        // Every screen of the path must be finishing, so back from MainActivity cannot return into
        // the flow; the simple class name labels which one failed.
        for (Activity screen : new Activity[]{login, codeScreen, info, bind, select}) {
            assertTrue(screen.getClass().getSimpleName(), screen.isFinishing());
        }
        assertFalse(AppDataManager.getToken().isEmpty());
        // The picked student's id becomes the current teamcustId.
        assertEquals("TC04", AppDataManager.getTeamcustId());
        assertEquals(before + 1, joined("ART001"));
    }

    public static class LoginEvents {
        int count;

        @Subscribe
        public void on(UserLoginEvent event) {
            count++;
        }
    }

    @Test
    public void loggedInConfirmsAndJoinsTheClass() throws Exception {
        login(PARENT);
        int before = joined("SF001");
        // TYPE 1 opens the code screen in join mode, for a parent who is already logged in.
        LoginCodeActivity codeScreen = open(LoginCodeActivity.class, new Intent().putExtra(LoginCodeActivity.TYPE, 1));
        assertEquals("加入班级", ((TextView) codeScreen.findViewById(R.id.tvTitle)).getText().toString());
        LoginCodeInfoActivity info = classByCode(codeScreen, "SF001");
        assertEquals("确认并加入", ((TextView) info.findViewById(R.id.tvConfirm)).getText().toString());
        LoginEvents events = new LoginEvents();
        // Registered only around the confirm and unregistered in finally, so login() or later
        // tests add nothing to the count and a failure cannot leave the subscriber attached.
        EventBus.getDefault().register(events);

        try {
            tap(info.findViewById(R.id.tvConfirm));
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.submit));
            waitFor(info::isFinishing);
        } finally {
            EventBus.getDefault().unregister(events);
        }

        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
        // Joining must post exactly one login event.
        assertEquals(1, events.count);
        assertEquals(before + 1, joined("SF001"));
        // Delivers the info screen's OK result back to the code screen, which must then finish as
        // well.
        shadowOf(codeScreen).receiveResult(new Intent(codeScreen, LoginCodeInfoActivity.class), Activity.RESULT_OK, null);
        assertTrue(codeScreen.isFinishing());
    }

    @Test
    public void unknownCodeIsRefusedAndStaysOnTheScreen() throws Exception {
        LoginCodeActivity codeScreen = open(LoginCodeActivity.class, new Intent().putExtra(LoginCodeActivity.TYPE, 0));
        tap(codeScreen.findViewById(R.id.tvConfirm));
        // An empty code is rejected on the screen with a toast, before any lookup.
        assertEquals("请输入班级码", lastToast());

        ((EditText) codeScreen.findViewById(R.id.etCode)).setText("NOPE");
        tap(codeScreen.findViewById(R.id.tvConfirm));
        // The unknown code is refused by the server, so the toast arrives later and is waited for
        // rather than read at once.
        waitFor(() -> "班级码无效".equals(lastToast()));
        assertFalse(startedAny());
        assertFalse(codeScreen.isFinishing());
    }
}
