/*
 * Pairs a Presenter request that takes a TeacherListQuestBean with a View callback that receives a
 * List of TeacherListBean.
 */
package com.zalrivan.sart.ui.classschedule.contract

import com.zalrivan.sart.bean.TeacherListBean
import com.zalrivan.sart.bean.TeacherListQuestBean

interface ITeacherInfoActivity {

    interface View {
        fun getTeacherList(bean: List<TeacherListBean>)
    }

    interface Presenter {
        fun getTeacherList(questBean: TeacherListQuestBean)
    }
}
