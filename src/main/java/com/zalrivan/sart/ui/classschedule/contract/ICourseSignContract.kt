/*
 * Pairs fetching sign data with submitting a sign-in. The data request reuses
 * ClassCatalogQuestBean, and the sign-in result arrives as a plain BaseBean.
 */
package com.zalrivan.sart.ui.classschedule.contract

import com.zalrivan.sart.base.bean.BaseBean
import com.zalrivan.sart.bean.ClassCatalogQuestBean
import com.zalrivan.sart.bean.CourseSignQuestBean
import com.zalrivan.sart.bean.SignDataBean

interface ICourseSignContract {

    interface View {
        fun getSignData(bean: SignDataBean)

        fun signIn(bean: BaseBean)
    }

    interface Presenter {
        fun getSignData(bean: ClassCatalogQuestBean)

        fun signIn(bean: CourseSignQuestBean)
    }
}
