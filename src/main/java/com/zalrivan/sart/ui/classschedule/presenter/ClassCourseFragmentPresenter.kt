package com.zalrivan.sart.ui.classschedule.presenter

import android.app.Activity

import com.zalrivan.sart.ui.classschedule.contract.IClassCourseContract

/**
 * description：课程表
 */
class ClassCourseFragmentPresenter(val view: IClassCourseContract.View, val mActivity: Activity) : IClassCourseContract.Presenter {
}
