/*
 * Spaces the items of a RecyclerView by giving every item except the one at layout position 0 a
 * left offset, so gaps appear only between neighbours.
 */
package com.zalrivan.sart.weigets.decoretion;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;

public class MineRecordDecoration extends RecyclerView.ItemDecoration {
    private int left;
    private int top;
    private int right;
    private int bottom;

    /**
     * Arguments are in dp and are converted to pixels once here; only left is read when offsets
     * are computed.
     */
    public MineRecordDecoration(int left, int top, int right, int bottom) {
        this.left = SizeUtils.dp2px(left);
        this.top = SizeUtils.dp2px(top);
        this.right = SizeUtils.dp2px(right);
        this.bottom = SizeUtils.dp2px(bottom);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if ((0 != parent.getChildLayoutPosition(view)))
            outRect.left = left;
    }
}
