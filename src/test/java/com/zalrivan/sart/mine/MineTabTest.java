/*
 * Drives the tab at index 2 of MainActivity under Robolectric with a logged-in user and checks it
 * against the profile the backend holds. startMineTab builds the activity, finds MineFragment by
 * its class-name tag and keeps its root view in root, which text() reads, so startMineTab must run
 * before any call to text(). The tests cover reloading the profile on pull-to-refresh and on a
 * UserLoginEvent, the cached name shown when the backend is stopped, and which screen or web
 * address each row starts.
 */
package com.zalrivan.sart.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalrivan.sart.MainActivity;
import com.zalrivan.sart.R;
import com.zalrivan.sart.appmanager.AppDataManager;
import com.zalrivan.sart.event.UserLoginEvent;
import com.zalrivan.sart.ui.mine.activity.MyGoldCoinsActivity;
import com.zalrivan.sart.ui.mine.activity.MyWorkActivity;
import com.zalrivan.sart.ui.mine.activity.PaymentRecordActivity;
import com.zalrivan.sart.ui.mine.activity.PersonalDataActivity;
import com.zalrivan.sart.ui.mine.activity.SetUpActivity;
import com.zalrivan.sart.ui.mine.activity.SwitchStudentsActivity;
import com.zalrivan.sart.ui.mine.fragment.MineFragment;
import com.zalrivan.sart.ui.other.activity.WebActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;

import backend.Backend;

/** The mine tab (third tab of MainActivity) against the backend stand-in. */
public class MineTabTest extends SettingsTestSupport {

    /**
     * Root view of the MineFragment; set by startMineTab and null until then.
     */
    private View root;

    private void startMineTab() {
        // setup() takes the activity through create, start and resume; the "position" extra of 2
        // selects the tab whose fragment is looked up below.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app(), MainActivity.class).putExtra("position", 2)).setup().get();
        // The lookup relies on the fragment being added with its class name as tag; a different
        // tag gives null here and the cast call fails, and requireView throws if the fragment has
        // no view yet.
        root = ((MineFragment) main.getSupportFragmentManager().findFragmentByTag(MineFragment.class.getName())).requireView();
    }

    private String text(int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheProfileAndReloadsOnPullAndOnLogin() throws Exception {
        login(PHONE);
        startMineTab();
        // The name arrives with the asynchronous profile load, so it is polled for rather than
        // asserted at once.
        waitFor(() -> text(R.id.mine_name).equals("李小禾"));
        assertEquals(str(mine(), "goldCount"), text(R.id.mine_status));
        assertEquals(str(mine(), "custrelationid"), AppDataManager.getCustrelaTionId());

        // The stored name is changed on the backend first, so only a fresh request can show it;
        // autoRefresh then runs the pull handler.
        call("mine/profile", "{\"custname\":\"禾禾\"}");
        ((SmartRefreshLayout) root.findViewById(R.id.smart_refresh)).autoRefresh();
        waitFor(() -> text(R.id.mine_name).equals("禾禾"));

        call("mine/profile", "{\"custname\":\"小禾\"}");
        // Posting the login event on the default EventBus must by itself trigger a reload, which
        // the new name proves.
        EventBus.getDefault().post(new UserLoginEvent());
        waitFor(() -> text(R.id.mine_name).equals("小禾"));
    }

    @Test
    public void showsTheCachedNameWhenTheServerCannotBeReached() throws Exception {
        login(PHONE);
        AppDataManager.setUserName("李小禾");
        // With the backend stopped the profile request fails, so the name shown right after setup
        // must come from the value cached through AppDataManager.setUserName.
        Backend.stop();
        startMineTab();
        assertEquals("李小禾", text(R.id.mine_name));
    }

    @Test
    public void rowsOpenTheirScreens() throws Exception {
        login(PHONE);
        startMineTab();
        // Waiting for the coin balance makes sure the profile has loaded; clearStarted then drops
        // screens started during startup so nextStarted returns only those started by the clicks
        // below.
        waitFor(() -> !text(R.id.mine_status).isEmpty());
        clearStarted();
        // ids and screens are parallel arrays: a click on ids[i] must start screens[i], and both
        // the head image and the name lead to PersonalDataActivity.
        int[] ids = {R.id.mine_set, R.id.mine_qie, R.id.mine_line_1, R.id.mine_line_3, R.id.mine_line_6, R.id.mine_head, R.id.mine_name};
        Class<?>[] screens = {SetUpActivity.class, SwitchStudentsActivity.class, MyGoldCoinsActivity.class, MyWorkActivity.class,
                PaymentRecordActivity.class, PersonalDataActivity.class, PersonalDataActivity.class};
        for (int i = 0; i < ids.length; i++) {
            root.findViewById(ids[i]).performClick();
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
        root.findViewById(R.id.mine_status).performClick();
        // The balance row passes the text it shows as the "money" extra.
        assertEquals(text(R.id.mine_status), nextStarted().getStringExtra("money"));

        // webRows and urls are parallel: each row must start WebActivity with urls[i] as its "url"
        // extra.
        int[] webRows = {R.id.mine_line_4, R.id.mine_line_7, R.id.mine_line_8};
        String[] urls = {"https://app.example/tool/beat/index.html", "https://h5.app.example/#/common/question/question",
                "https://app.example/#/common/mine/serve"};
        for (int i = 0; i < webRows.length; i++) {
            root.findViewById(webRows[i]).performClick();
            Intent web = nextStarted();
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(urls[i], web.getStringExtra("url"));
        }
    }
}
