/*
 * Declares fetching a student's work and committing work. getStudentWork delivers a
 * StudentWorkBean, while commitWork's CommitStudentWorkQuestBean yields only a BaseBean result on
 * the View.
 */
package com.zalrivan.sart.ui.classschedule.contract

import com.zalrivan.sart.base.bean.BaseBean
import com.zalrivan.sart.bean.CommitStudentWorkQuestBean
import com.zalrivan.sart.bean.StudentWorkBean
import com.zalrivan.sart.bean.StudentWorkQuestBean

interface IHomeWorkAfterClassContract {

    interface View {
        fun getStudentWork(bean: StudentWorkBean)

        fun commitWork(bean: BaseBean)
    }

    interface Presenter {
        fun getStudentWork(questBean: StudentWorkQuestBean)

        fun commitWork(questBean: CommitStudentWorkQuestBean)
    }
}
