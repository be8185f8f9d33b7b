/*
 * Empty response model for personal data; it adds nothing to BaseBean.
 */
package com.zalrivan.sart.ui.mine.bean;

import com.zalrivan.sart.base.bean.BaseBean;

public class PersonalDataBean extends BaseBean {

}
