/*
 * Stand-in for MagicIndicator's IPagerIndicator (not served here): the indicator drawn under the
 * titles of a CommonNavigator. Implementations are Views; they get the titles' positions and the
 * pager's scroll events.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** One entry per title, in the navigator's coordinates. */
    void onPositionDataProvide(List<PositionData> dataList);
}
