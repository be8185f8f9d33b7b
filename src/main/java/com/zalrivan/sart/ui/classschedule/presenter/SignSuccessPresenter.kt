package com.zalrivan.sart.ui.classschedule.presenter

import com.zalrivan.sart.ui.classschedule.contract.ISignSuccessContract

/**
 * description：签到成功
 */
class SignSuccessPresenter(val view: ISignSuccessContract.View) : ISignSuccessContract.Presenter {
}
