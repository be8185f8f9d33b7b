package com.zalrivan.sart.ui.mine.bean;

import com.zalrivan.sart.base.bean.BaseBean;

/**
 * Adds nothing to BaseBean; any payment record fields must be added here before they can be read.
 */
public class PaymentRecordListBean extends BaseBean {
}
