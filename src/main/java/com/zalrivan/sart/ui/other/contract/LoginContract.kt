/*
 * Declares the login screen's presenter requests and the view callbacks they report to. The
 * requests cover verification codes, phone binding, password or code login, and logging in as a
 * chosen student. Both verification-code requests report through onCode, and both getLogin and
 * getLoginSelect report through onLogin.
 */
package com.zalrivan.sart.ui.other.contract

import com.zalrivan.sart.ui.mine.bean.LoginBean
import com.zalrivan.sart.ui.mine.bean.LoginQuestBean
import com.zalrivan.sart.ui.mine.bean.SelectStudentsQuestBean
import com.zalrivan.sart.ui.other.bean.BindBean
import com.zalrivan.sart.ui.other.bean.BindPhoneBean
import com.zalrivan.sart.ui.other.bean.BindPhoneQuestBean
import com.zalrivan.sart.ui.other.bean.VerificationCodeBean
import com.zalrivan.sart.ui.other.bean.VerificationCodeQuestBean

interface LoginContract {

    interface Presenter {

        /**
         * 获取验证码
         */
        fun getCode(bean: VerificationCodeQuestBean)

        /**
         * 获取绑定手机号验证码
         */
        fun getBindCode(bean: VerificationCodeQuestBean)

        /**
         * 绑定手机号
         */
        fun getBindPhone(bean: BindPhoneQuestBean)

        /**
         * 登录
         */
        fun getLogin(bean: LoginQuestBean)

        /**
         * 选择学员登录
         */
        fun getLoginSelect(bean: SelectStudentsQuestBean)

        /**
         * 使用code登录
         */
        fun getLoginCode(bean: LoginQuestBean)

    }

    /**
     * In onLogin, when success is true the token parameter holds the Authorization token. When
     * success is false it holds an error message instead, and bindBean is a freshly built, empty
     * BindBean.
     */
    interface View {
        /**
         * 获取验证码
         */
        fun onCode(bean: VerificationCodeBean)

        /**
         * 绑定手机号
         */
        fun onBindPhone(bean: BindPhoneBean)

        /**
         * 登录结果
         */
        fun onLogin(success: Boolean, token: String, bindBean: BindBean)

        /**
         * 使用code登录
         */
        fun onLoginCode(bean: LoginBean)

    }

}
