/*
 * Declares a class-schedule View and Presenter. Tab requests deliver a List of SelectListBean, and
 * the Presenter's getClassList pairs with the View callback named getXClassList, which takes a
 * ClassListBean.
 */
package com.zalrivan.sart.ui.classschedule.contract

import com.zalrivan.sart.bean.ClassListBean
import com.zalrivan.sart.bean.GetClassListQuestBean
import com.zalrivan.sart.bean.GetClassTabQuestBean
import com.zalrivan.sart.bean.SelectListBean

interface IClassScheduleContract {

    interface View {

        fun getClassTabList(bean: List<SelectListBean>)

        fun getXClassList(bean: ClassListBean)

    }

    interface Presenter {

        fun getClassTabList(questBean: GetClassTabQuestBean)

        fun getClassList(questBean: GetClassListQuestBean)

    }
}
