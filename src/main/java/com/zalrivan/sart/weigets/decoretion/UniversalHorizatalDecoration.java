/*
 * Spaces a horizontal RecyclerView list: on the left side the first item gets firstLeft and the
 * rest get left, and on the right side the last item gets lastEnd while the rest get end.
 */
package com.zalrivan.sart.weigets.decoretion;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;

public class UniversalHorizatalDecoration extends RecyclerView.ItemDecoration {
    private int firstLeft;
    private int left;
    private int end;
    private int lastEnd;

    public UniversalHorizatalDecoration(int firstLeft, int left, int end, int lastEnd) {
        this.firstLeft = SizeUtils.dp2px(firstLeft);
        this.left = SizeUtils.dp2px(left);
        this.end = SizeUtils.dp2px(end);
        this.lastEnd = SizeUtils.dp2px(lastEnd);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // With 5 items, position 4 takes lastEnd and positions 0 to 3 take end; a single item is
        // both first and last, so it takes firstLeft and lastEnd.
        if (parent.getChildLayoutPosition(view) == parent.getAdapter().getItemCount()-1)
            outRect.right = lastEnd;
        else  outRect.right = end;
        if (parent.getChildLayoutPosition(view) != 0)
            outRect.left = left;
        else outRect.left = firstLeft;
    }
}
