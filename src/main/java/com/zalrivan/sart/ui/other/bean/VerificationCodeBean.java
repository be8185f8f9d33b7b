package com.zalrivan.sart.ui.other.bean;

import com.zalrivan.sart.base.bean.BaseBean;

//登录验证码
public class VerificationCodeBean extends BaseBean {

}
