/*
 * Declares the payment record list calls: the presenter takes a list request bean and the view
 * receives a PaymentRecordListBean.
 */
package com.zalrivan.sart.ui.mine.contract

import com.zalrivan.sart.ui.mine.bean.PaymentRecordListBean
import com.zalrivan.sart.ui.mine.bean.PaymentRecordListQuestBean

interface PaymentRecordContract {

    interface View {
        fun onPaymentRecordList(bean: PaymentRecordListBean)
    }

    interface Presenter {
        fun getPaymentRecordList(bean: PaymentRecordListQuestBean)
    }
}
