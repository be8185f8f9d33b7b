/*
 * Shrinks and fades ViewPager pages as they move away from the centre, giving a card-stack look in
 * which off-screen pages rest at 0.8 height and 0.7 opacity.
 */
package com.zalrivan.sart.weigets.transfomer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CardTransformer implements ViewPager.PageTransformer
{
    private static final float MIN_SCALE = 0.8F;    //缩小的尺寸
    private static final float MIN_ALPHA = 0.7F;    //最透明度，0.5F就是50%，范围是0-1

    @Override
    public void transformPage(View page, float position) {
        if (position < -1F || position > 1F) {
            page.setAlpha(MIN_ALPHA);
            page.setScaleY(MIN_SCALE);
        } else if (position <= 1F) {
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
            if (position < 0) {
                // Height shrinks linearly with distance on both sides, from full at position 0 to
                // 0.8 at either edge, so position -0.5 gives 0.9.
                page.setScaleY((0.2f * position) + 1);
            } else {
                float vertMargin = position * 0.2f;
                page.setScaleY(1 - vertMargin);
            }
            // Opacity rises from 0.7 to 1 as scaleFactor rises from 0.8 to 1, so position 0.1
            // gives 0.85, and any page at 0.2 or more from centre stays at 0.7.
            float alphaFactor = MIN_ALPHA + (((scaleFactor - MIN_SCALE) / (1 - MIN_SCALE)) * (1 - MIN_ALPHA));
            page.setAlpha(alphaFactor);
        }
    }
}
