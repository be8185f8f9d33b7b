/*
 * Declares the calls for the account cancellation confirm screen. The presenter takes request
 * beans to ask for a verification code and to confirm, and the view receives the code result and a
 * CommonBean confirm result.
 */
package com.zalrivan.sart.ui.mine.contract

import com.zalrivan.sart.ui.bean.CommonBean
import com.zalrivan.sart.ui.mine.bean.NewPhoneQuestBean
import com.zalrivan.sart.ui.other.bean.VerificationCodeBean
import com.zalrivan.sart.ui.other.bean.VerificationCodeQuestBean

interface CancelAccountConfirmContract {

    interface View {
        fun onCode(bean: VerificationCodeBean)
        fun onConfirm(bean: CommonBean)
    }

    interface Presenter {
        fun getCode(bean: VerificationCodeQuestBean)
        fun getConfirm(bean: NewPhoneQuestBean)
    }

}
