/*
 * Pairs the two login-code requests, fetching the code's details and confirming it, with the view
 * callbacks that receive their decoded results. Each request has one matching callback, and
 * LoginCodeInfoPresenter implements the presenter side.
 */
package com.zalrivan.sart.ui.other.contract

import com.zalrivan.sart.ui.other.bean.CommonQuestBean
import com.zalrivan.sart.ui.other.bean.LoginCodeConfirmQuestBean
import com.zalrivan.sart.ui.other.bean.LoginCodeInfoBean
import com.zalrivan.sart.ui.other.bean.LoginCodeInfoQuestBean

interface LoginCodeInfoContract {

    interface Presenter {
        /**
         * 获取登录码信息
         */
        fun getLoginCodeInfo(bean: LoginCodeInfoQuestBean)

        /**
         * 确认登录码
         */
        fun getLoginCodeConfirm(bean: LoginCodeConfirmQuestBean)
    }

    interface View {
        /**
         * 获取登录码信息
         */
        fun onLoginCodeInfo(bean: LoginCodeInfoBean)

        /**
         * 确认登录码
         */
        fun onLoginCodeConfirm(bean: CommonQuestBean)
    }

}
