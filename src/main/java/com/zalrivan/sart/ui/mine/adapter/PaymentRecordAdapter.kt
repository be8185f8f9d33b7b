/*
 * Adapts a list of PaymentRecordBean items to rows inflated from item_list_payment_record, with
 * BaseQuickAdapter creating and recycling the row views.
 */
package com.zalrivan.sart.ui.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalrivan.sart.R
import com.zalrivan.sart.ui.mine.bean.PaymentRecordBean

class PaymentRecordAdapter : BaseQuickAdapter<PaymentRecordBean, BaseViewHolder>(R.layout.item_list_payment_record) {
    override fun convert(helper: BaseViewHolder, item: PaymentRecordBean?) {
    }
}
