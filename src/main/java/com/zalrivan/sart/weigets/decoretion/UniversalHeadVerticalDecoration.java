/*
 * Spaces a vertical RecyclerView list in which position 0 gets no top offset. The item at position
 * 1 gets firstTop and later items get top. The last item gets lastBottom below it and every other
 * item gets bottom.
 */
package com.zalrivan.sart.weigets.decoretion;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;

public class UniversalHeadVerticalDecoration extends RecyclerView.ItemDecoration {
    private int firstTop;
    private int top;
    private int bottom;
    private int lastBottom;

    public UniversalHeadVerticalDecoration(int firstTop, int top, int bottom, int lastBottom) {
        this.firstTop = SizeUtils.dp2px(firstTop);
        this.top = SizeUtils.dp2px(top);
        this.bottom = SizeUtils.dp2px(bottom);
        this.lastBottom = SizeUtils.dp2px(lastBottom);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The last item is found by comparing its layout position with the adapter's item count
        // minus one; with 4 items, position 3 takes lastBottom.
        if (parent.getChildLayoutPosition(view) == parent.getAdapter().getItemCount() - 1)
            outRect.bottom = lastBottom;
        else outRect.bottom = bottom;
        // Position 0 matches neither branch, so its top stays at the zero the default
        // implementation sets; position 1 takes firstTop and positions from 2 on take top.
        if ((parent.getChildLayoutPosition(view) != 0)&&((parent.getChildLayoutPosition(view) != 1)))
            outRect.top = top;
        else if ((parent.getChildLayoutPosition(view) == 1))
            outRect.top = firstTop;
    }
}
