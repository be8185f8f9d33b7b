/*
 * Empty response model for confirming a student switch; it adds nothing to BaseBean.
 */
package com.zalrivan.sart.ui.mine.bean;

import com.zalrivan.sart.base.bean.BaseBean;

public class SwitchStudentsConfirmBean extends BaseBean {

}
