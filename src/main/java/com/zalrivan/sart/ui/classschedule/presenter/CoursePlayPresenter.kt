package com.zalrivan.sart.ui.classschedule.presenter

/**
 * description：课程播放
 */
class CoursePlayPresenter
