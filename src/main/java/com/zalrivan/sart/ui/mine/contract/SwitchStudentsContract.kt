/*
 * Declares the switch student screen calls: the presenter can load the student list and confirm a
 * switch, each with its own request bean.
 */
package com.zalrivan.sart.ui.mine.contract

import com.zalrivan.sart.ui.mine.bean.SwitchStudentsConfirmBean
import com.zalrivan.sart.ui.mine.bean.SwitchStudentsConfirmQuestBean
import com.zalrivan.sart.ui.mine.bean.SwitchStudentsListBean
import com.zalrivan.sart.ui.mine.bean.SwitchStudentsListQuestBean

interface SwitchStudentsContract {

    interface View {
        /**
         * The confirm callback receives a success flag and a token string along with the result
         * bean, so the view gets the outcome even when the bean alone does not hold it.
         */
        fun onSwitchStudentsConfirm(isSuccess: Boolean, token: String, bean: SwitchStudentsConfirmBean)

        fun onSwitchStudentsList(bean: SwitchStudentsListBean)
    }

    interface Presenter {

        fun getSwitchStudentsConfirm(bean: SwitchStudentsConfirmQuestBean)
        fun getSwitchStudentsList(bean: SwitchStudentsListQuestBean)
    }

}
