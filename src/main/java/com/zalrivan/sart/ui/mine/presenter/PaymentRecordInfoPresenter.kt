/*
 * Holds the payment-record detail view and its activity and makes no requests.
 */
package com.zalrivan.sart.ui.mine.presenter

import android.app.Activity

import com.zalrivan.sart.ui.mine.contract.PaymentRecordInfoContract

class PaymentRecordInfoPresenter(
    val view: PaymentRecordInfoContract.View,
    val mActivity: Activity
) : PaymentRecordInfoContract.Presenter {
}
