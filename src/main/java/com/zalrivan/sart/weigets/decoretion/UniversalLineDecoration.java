/*
 * Spaces a vertical RecyclerView list and draws a thin divider line under each visible item except
 * the last. getItemOffsets gives every item a bottom offset and every item after position 0 a top
 * offset. onDraw then places the line inside that spacing, using the same top value to pick its
 * height, so both methods depend on the same pixel fields.
 */
package com.zalrivan.sart.weigets.decoretion;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.zalrivan.sart.R;

public class UniversalLineDecoration extends RecyclerView.ItemDecoration {

    private int left;
    private int top;
    private int right;
    private int bottom;
    private Paint paint;
    /**
     * Needed only to resolve the line color in initPaint.
     */
    private Context context;

    public UniversalLineDecoration(Context context, int left, int top, int right, int bottom) {
        this.context = context;
        this.left = SizeUtils.dp2px(left);
        this.top = SizeUtils.dp2px(top);
        this.right = SizeUtils.dp2px(right);
        this.bottom = SizeUtils.dp2px(bottom);
        // The paint is built once here and reused on every draw rather than allocated inside
        // onDraw.
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        // The stroke width is in pixels, so the line is one pixel thick whatever the screen
        // density.
        paint.setStrokeWidth(1);
        paint.setColor(ContextCompat.getColor(context, R.color.gray_ffededed));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (0 != parent.getChildLayoutPosition(view))
            outRect.top = top;
        outRect.bottom = bottom;
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
        // Iterates visible children only; each child's adapter position is compared with
        // itemCount - 1, so the last item gets no line.
        for (int i = 0, count = parent.getChildCount(); i < count; i++) {
            if (parent.getChildAdapterPosition(parent.getChildAt(i)) != parent.getAdapter().getItemCount() - 1) {
                View child = parent.getChildAt(i);
                // The line's y is the child's bottom edge plus half of top, rounded down by the
                // shift: with top = 10 px the line sits 5 px below the item, with top = 7 px it
                // sits 3 px below.
                canvas.drawLine(child.getLeft(), (float) (child.getBottom() + Math.floor(top >> 1)), child.getRight(), (float) (child.getBottom() + Math.floor(top >> 1)), paint);
            }
        }

    }
}
