package com.zalrivan.sart.ui.classschedule.presenter

import com.zalrivan.sart.ui.classschedule.contract.IChangeCourseContract

/**
 * description：修改日程
 */
class ChangeCoursePresenter(val view: IChangeCourseContract.View) :  IChangeCourseContract.Presenter {
}
