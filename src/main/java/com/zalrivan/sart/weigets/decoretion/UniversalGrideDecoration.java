/*
 * Sets the top offset of grid cells in a RecyclerView: the first row takes firstTop and all later
 * rows take top, while the other sides keep the default zero offsets.
 */
package com.zalrivan.sart.weigets.decoretion;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;

public class UniversalGrideDecoration extends RecyclerView.ItemDecoration {
    private int firstTop;
    private int top;
    private int bottom;
    private int lastBottom;
    private int gridCount;

    public UniversalGrideDecoration(int firstTop, int top, int bottom, int lastBottom, int gridCount) {
        this.firstTop = SizeUtils.dp2px(firstTop);
        this.top = SizeUtils.dp2px(top);
        this.bottom = SizeUtils.dp2px(bottom);
        this.lastBottom = SizeUtils.dp2px(lastBottom);
        // gridCount is a count of cells per row, not a dp size, so it is stored as given.
        this.gridCount = gridCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // With gridCount 3, positions 0, 1 and 2 take firstTop and position 3 takes top;
        // NO_POSITION (-1) fails the first test and also gets top.
        if (parent.getChildAdapterPosition(view) >= 0 && parent.getChildAdapterPosition(view) <= gridCount - 1)
            outRect.top = firstTop;
        else outRect.top = top;
    }
}
