/*
 * Holds the view and activity passed in for the SetNameContract presenter role and sends no
 * requests of its own.
 */
package com.zalrivan.sart.ui.mine.presenter

import android.app.Activity

import com.zalrivan.sart.ui.mine.contract.SetNameContract

class SetNamePresenter (
        view: SetNameContract.View,
        mActivity: Activity) : SetNameContract.Presenter {

    val view: SetNameContract.View
    val mActivity: Activity

    init {
        this.view = view
        this.mActivity = mActivity
    }
}
