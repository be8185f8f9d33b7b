/*
 * Scan screen built on ScanCodeActivity that supplies its own layout and, in initData, adds a back
 * button and a flashlight toggle. The toggle flips isOpenFlash, passes the new value to
 * setFlashStatus, and relabels the text to offer the opposite action.
 */
package com.zalrivan.sart.ui.other.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.zalrivan.sart.R;
import com.yxing.ScanCodeActivity;

public class MyScanActivity extends ScanCodeActivity {
    /**
     * 返回
     */
    AppCompatImageView ivBack;
    /**
     * 开启手电筒
     */
    AppCompatTextView tvOpen;
    AppCompatImageView ivOpen;
    LinearLayoutCompat llOpen;
    /**
     * Starts false, so the first tap on llOpen turns the flash on and shows the close label.
     */
    private boolean isOpenFlash; // 判断是否开启闪光灯

    @Override
    public int getLayoutId() {
        return R.layout.act_my_scan;
    }

    @Override
    public void initData() {
        // The base class's initData runs before these view lookups.
        super.initData();

        ivBack = findViewById(R.id.scan_back);
        tvOpen = findViewById(R.id.scan_open);
        ivOpen = findViewById(R.id.iv_open);// 没用
        llOpen = findViewById(R.id.scan_open_line);
        
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        llOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag flips before setFlashStatus and the label use it, so both reflect the
                // new state.
                isOpenFlash = !isOpenFlash;
                setFlashStatus(isOpenFlash);
                tvOpen.setText(isOpenFlash ?"关闭手电筒" : "开启手电筒");
            }
        });
    }
}
