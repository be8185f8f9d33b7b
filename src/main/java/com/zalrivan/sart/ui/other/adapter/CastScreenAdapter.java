package com.zalrivan.sart.ui.other.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.zalrivan.sart.R;
import com.zalrivan.sart.utils.LelinkUtils;

public class CastScreenAdapter extends BaseQuickAdapter<LelinkServiceInfo, BaseViewHolder> {

    public CastScreenAdapter() {
        super(R.layout.adapter_castscreen);
    }

    @Override
    protected void convert(BaseViewHolder helper, LelinkServiceInfo item) {
        // Whether the end section is hidden depends on the device being in LelinkUtils' connected
        // list, so contains() needs equals() to match the same device across scans.
        helper.setText(R.id.tv_deviceName2, item.getName()).setGone(R.id.ll_end, LelinkUtils.getInstance().getConnectInfos().contains(item));
        AppCompatTextView linkStatusTextView = helper.getView(R.id.tv_linkstatus);
        AppCompatImageView linkStatusImageView = helper.getView(R.id.iv_linkstatus);
        // Rows are recycled, so both cases are set here: a reused row must not keep the hidden icon
        // and the "已连接" text from the last device it showed.
        if (LelinkUtils.getInstance().getConnectInfos().contains(item)) {
            linkStatusImageView.setVisibility(View.INVISIBLE);
            linkStatusTextView.setText("已连接");
        } else {
            linkStatusImageView.setVisibility(View.VISIBLE);
            linkStatusTextView.setText("");
        }
    }
}
