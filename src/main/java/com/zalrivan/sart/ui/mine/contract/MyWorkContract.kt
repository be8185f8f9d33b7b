/*
 * Declares the works list calls: the presenter takes MyWorkListQuestBean and the view receives
 * MyWorkListBean.
 */
package com.zalrivan.sart.ui.mine.contract

import com.zalrivan.sart.ui.mine.bean.MyWorkListBean
import com.zalrivan.sart.ui.mine.bean.MyWorkListQuestBean

interface MyWorkContract {

    interface View {
        fun onMyWorkList(bean: MyWorkListBean)
    }

    interface Presenter {
        fun getMyWorkList(bean: MyWorkListQuestBean)
    }

}
