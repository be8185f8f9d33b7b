/*
 * Binds a lesson row with its name, video length and progress. For the lesson whose isPlay is set,
 * a beating indicator replaces the play icon and the progress text.
 */
package com.zalrivan.sart.ui.classschedule.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalrivan.sart.R
import com.zalrivan.sart.bean.VideoListBean
import com.zalrivan.sart.utils.NumberUtils
import com.zalrivan.sart.weigets.BeatView

/**
 *
 * @Description:     课程详情课节列表适配器
 */
class CourseChapterListAdapter :
        BaseQuickAdapter<VideoListBean.TeamlessonDtoListBean, BaseViewHolder>(R.layout.childplay_courseitem) {
    override fun convert(helper: BaseViewHolder, item: VideoListBean.TeamlessonDtoListBean) {
        helper.setGone(R.id.iv_courseplay,!item.isPlay)
        var beatView = helper.getView<BeatView>(R.id.beatv)
        if (item.isPlay){
            beatView.start()
        }
        helper.setGone(R.id.beatv,item.isPlay)
        helper.setText(R.id.tv_course_name,item.lessonname)
        var tvPercent = helper.getView<TextView>(R.id.tv_percent)
        // Progress 0 reads 未学 and 100 reads 已学完. Any other value shows as a percentage, so 40
        // gives the length followed by / 40%, where the doubled percent sign prints one %.
        if (item.percentage == 0){
            tvPercent.text = String.format(" %s / 未学",NumberUtils.secondToMMss(item.videolength))
        }else if (item.percentage == 100){
            tvPercent.text = String.format(" %s / 已学完",NumberUtils.secondToMMss(item.videolength))
        }else{
            tvPercent.text = String.format(" %s / %s%%",NumberUtils.secondToMMss(item.videolength),item.percentage)
        }
        //开始播放
        if (item.isPlay){
            beatView.start()
            tvPercent.text = String.format(" %s / 正在学",NumberUtils.secondToMMss(item.videolength))
        }
    }
}
