/*
 * Declares the settings screen calls: the presenter takes SetUpQuestBean and the view receives
 * SetUpBean.
 */
package com.zalrivan.sart.ui.mine.contract

import com.zalrivan.sart.ui.mine.bean.SetUpBean
import com.zalrivan.sart.ui.mine.bean.SetUpQuestBean

interface SetUpContract {

    interface View {
        fun onSetUp(bean: SetUpBean)
    }

    interface Presenter {
        fun getSetUp(bean: SetUpQuestBean)
    }

}
