/*
 * Declares the phone verification screen calls: the presenter requests a code, checks the old
 * phone with OldPhoneQuestBean and sets the new phone with NewPhoneQuestBean.
 */
package com.zalrivan.sart.ui.mine.contract

import com.zalrivan.sart.ui.bean.CommonBean
import com.zalrivan.sart.ui.mine.bean.NewPhoneQuestBean
import com.zalrivan.sart.ui.mine.bean.OldPhoneQuestBean
import com.zalrivan.sart.ui.other.bean.VerificationCodeBean
import com.zalrivan.sart.ui.other.bean.VerificationCodeQuestBean

interface VerificationPhoneContract {

    interface View {
        fun onCode(bean: VerificationCodeBean)
        /**
         * The old and new phone results both arrive as CommonBean, so only the callback that is
         * called tells the view which step ended.
         */
        fun onOldPhone(bean: CommonBean)
        fun onNewPhone(bean: CommonBean)
    }

    interface Presenter {
        fun getCode(bean: VerificationCodeQuestBean)
        fun getOldPhone(bean: OldPhoneQuestBean)
        fun getNewPhone(bean: NewPhoneQuestBean)
    }

}
