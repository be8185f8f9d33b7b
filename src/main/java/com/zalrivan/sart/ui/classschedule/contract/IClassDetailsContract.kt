/*
 * Defines the View and Presenter pair for a class details screen. Each Presenter method takes a
 * request bean and has a View callback of the same name that takes the result type. The results
 * are the details, a list of videos, a paged video list bean and catalog entries, and saving the
 * video length returns a BaseBean acknowledgment.
 */
package com.zalrivan.sart.ui.classschedule.contract

import com.zalrivan.sart.base.bean.BaseBean
import com.zalrivan.sart.bean.ClassCatalogBean
import com.zalrivan.sart.bean.ClassCatalogQuestBean
import com.zalrivan.sart.bean.ClassDetailsBean
import com.zalrivan.sart.bean.ClassDetailsQuestBean
import com.zalrivan.sart.bean.SaveVideoLengthQuestBean
import com.zalrivan.sart.bean.VideoBean
import com.zalrivan.sart.bean.VideoListBean
import com.zalrivan.sart.bean.VideoListQuestBean
import com.zalrivan.sart.bean.VideoQuestBean

interface IClassDetailsContract {
    interface View {
        fun getDetails(bean: ClassDetailsBean)

        fun getVideo(bean: List<VideoBean>)

        fun getVideoList(bean: VideoListBean)

        fun getCatalog(bean:  List<ClassCatalogBean>)

        /**
         * This callback receives only a BaseBean, with no typed payload.
         */
        fun saveVideo(bean: BaseBean)
    }

    interface Presenter {

        fun getDetails(questBean: ClassDetailsQuestBean)

        fun getVideo(bean: VideoQuestBean)

        fun getVideoList(bean: VideoListQuestBean)

        fun getCatalog(bean: ClassCatalogQuestBean)

        fun saveVideo(questBean: SaveVideoLengthQuestBean)

    }
}
