/*
 * Spaces a vertical RecyclerView list: every item gets the same left and right offsets, the first
 * item gets firstTop and the others get top, and the last item gets lastBottom while the others
 * get bottom.
 */
package com.zalrivan.sart.weigets.decoretion;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;

public class UniversalVerticalDecoration extends RecyclerView.ItemDecoration {
    private int firstTop;
    private int left;
    private int top;
    private int right;
    private int bottom;
    private int lastBottom;

    public UniversalVerticalDecoration(int firstTop, int left, int top, int right, int bottom, int lastBottom) {
        this.firstTop = SizeUtils.dp2px(firstTop);
        this.left = SizeUtils.dp2px(left);
        this.top = SizeUtils.dp2px(top);
        this.right = SizeUtils.dp2px(right);
        this.bottom = SizeUtils.dp2px(bottom);
        this.lastBottom = SizeUtils.dp2px(lastBottom);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // With 3 items, position 2 takes lastBottom; a single item is both first and last, so it
        // takes firstTop and lastBottom.
        if (parent.getChildLayoutPosition(view) == parent.getAdapter().getItemCount() - 1)
            outRect.bottom = lastBottom;
        else outRect.bottom = bottom;
        if (parent.getChildLayoutPosition(view) != 0)
            outRect.top = top;
        else outRect.top = firstTop;
        // The side offsets do not depend on position and are set for every item.
        outRect.left = left;
        outRect.right = right;
    }
}
