package com.zalrivan.sart.weigets.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.zalrivan.sart.R;
import com.zalrivan.sart.utils.JumpHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The infra dialogs and empty views work with the layouts and styles in res. */
@RunWith(RobolectricTestRunner.class)
public class InfraDialogsTest {

    @Test
    public void commonDialogSubmitConfirmsAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final Boolean[] confirmed = {null};
        CommonDialog dialog = new CommonDialog(activity, "退出登录", "确定退出登录吗？", new CommonDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog d, boolean confirm) {
                confirmed[0] = confirm;
            }
        }).setPositiveButton("退出登录");
        dialog.show();
        assertEquals("退出登录", ((TextView) dialog.findViewById(R.id.submit)).getText().toString());
        dialog.findViewById(R.id.submit).performClick();
        assertEquals(Boolean.TRUE, confirmed[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void loaderDialogAndEmptyViewsInflate() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArtLoaderDialog loader = new ArtLoaderDialog(activity, "加载中");
        loader.show();
        assertEquals("加载中\u2026\u2026", ((TextView) loader.findViewById(R.id.text)).getText().toString());
        loader.dismiss();

        View empty = JumpHelper.setNullRv(activity, R.drawable.evaluate_nor_bg, "");
        assertEquals("暂无内容", ((TextView) empty.findViewById(R.id.tv_emptytxt)).getText().toString());
        View emptyC = JumpHelper.setNullRvC(activity, R.drawable.evaluate_nor_bg, "暂无作业");
        assertTrue(((TextView) emptyC.findViewById(R.id.tv_emptytxt)).getText().toString().equals("暂无作业"));
    }
}
