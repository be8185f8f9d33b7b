/*
 * MagicIndicator supplies each title's bounds through onPositionDataProvide and reports pager
 * movement through onPageScrolled. That method interpolates the bar's edges and colour between the
 * current and the next title by positionOffset, stores the rectangle and requests a redraw. onDraw
 * only paints the stored rectangle with roundRadius corners, so nothing shows before the first
 * scroll callback with position data, or while lineHeight is 0. mode chooses which bounds give the
 * edges; a value other than the three constants behaves like MODE_MATCH_EDGE.
 */
package com.zalrivan.sart.weigets.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.Arrays;
import java.util.List;

/**
 * Tab indicator for MagicIndicator: a rounded bar at the bottom, under the selected title, that
 * slides (and, with several colours, blends from one title's colour to the next) while the pager
 * scrolls.
 */
public class RoundIndicaor extends View implements IPagerIndicator {

    /** Bar as wide as the title. */
    private static final int MODE_MATCH_EDGE = 0;
    /** Bar as wide as the title's text. */
    private static final int MODE_WRAP_CONTENT = 1;
    /** Bar of exactly lineWidth, centred under the title. */
    private static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();
    private List<PositionData> positions;
    private List<Integer> colors;
    private int mode = MODE_MATCH_EDGE;
    private float lineWidth;
    private float lineHeight;
    private float roundRadius;

    public RoundIndicaor(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
    }

    /** One colour per title, used in turn; a single colour serves all titles. */
    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positions == null || positions.isEmpty()) {
            return;
        }
        // Both indices are clamped to the last title, so on the last page current and next are the
        // same and the bar stays put; with 3 titles, position 2 uses index 2 twice.
        PositionData current = positions.get(Math.min(position, positions.size() - 1));
        PositionData next = positions.get(Math.min(position + 1, positions.size() - 1));

        if (colors != null && !colors.isEmpty()) {
            // Colours cycle by page position. With two colours, position 3 blends from index 1 to
            // index 0; with one colour, from and to are the same and the colour never changes.
            int from = colors.get(Math.abs(position) % colors.size());
            int to = colors.get(Math.abs(position + 1) % colors.size());
            paint.setColor(blend(from, to, positionOffset));
        }

        // The edges move linearly with the offset; a left edge going from 0 to 100 sits at 25 when
        // the offset is 0.25.
        float left = left(current) + (left(next) - left(current)) * positionOffset;
        float right = right(current) + (right(next) - right(current)) * positionOffset;
        // The bar is lineHeight tall and touches the bottom of the view.
        lineRect.set(left, getHeight() - lineHeight, right, getHeight());
        invalidate();
    }

    private float left(PositionData data) {
        if (mode == MODE_EXACTLY) {
            // lineWidth is centred in the title: a title from 100 to 200 with lineWidth 40 gives
            // edges at 130 and 170.
            return data.mLeft + (data.width() - lineWidth) / 2;
        }
        return mode == MODE_WRAP_CONTENT ? data.mContentLeft : data.mLeft;
    }

    private float right(PositionData data) {
        if (mode == MODE_EXACTLY) {
            return data.mLeft + (data.width() + lineWidth) / 2;
        }
        return mode == MODE_WRAP_CONTENT ? data.mContentRight : data.mRight;
    }

    /** Colour fraction of the way from "from" to "to", per channel. */
    private static int blend(int from, int to, float fraction) {
        // Each channel is read, masked to 0–255 and moved linearly; going from 0 to 255 at
        // fraction 0.5 gives 127 after truncation.
        int a = (int) (((from >>> 24) & 0xff) + ((((to >>> 24) & 0xff) - ((from >>> 24) & 0xff)) * fraction));
        int r = (int) (((from >> 16) & 0xff) + ((((to >> 16) & 0xff) - ((from >> 16) & 0xff)) * fraction));
        int g = (int) (((from >> 8) & 0xff) + ((((to >> 8) & 0xff) - ((from >> 8) & 0xff)) * fraction));
        int b = (int) ((from & 0xff) + (((to & 0xff) - (from & 0xff)) * fraction));
        // Reassembles the four channels into one ARGB int.
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    /**
     * Selection is shown only through scroll callbacks.
     */
    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positions = dataList;
    }
}
