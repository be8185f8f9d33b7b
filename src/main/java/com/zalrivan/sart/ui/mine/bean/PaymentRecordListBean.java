package com.zalrivan.sart.ui.mine.bean;

import com.zalrivan.sart.base.bean.BaseBean;

import java.util.List;

/**
 * One page of payment records; PaymentRecordBean reads no field of a row yet.
 */
public class PaymentRecordListBean extends BaseBean {

    private List<PaymentRecordBean> rows;

    public List<PaymentRecordBean> getRows() {
        return rows;
    }

    public void setRows(List<PaymentRecordBean> rows) {
        this.rows = rows;
    }
}
