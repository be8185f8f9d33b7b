/*
 * Adapts a list of PaymentRecordInfoBean items to rows inflated from
 * item_list_payment_record_info, with BaseQuickAdapter creating and recycling each row view.
 */
package com.zalrivan.sart.ui.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalrivan.sart.R
import com.zalrivan.sart.ui.mine.bean.PaymentRecordInfoBean

class PaymentRecordInfoAdapter : BaseQuickAdapter<PaymentRecordInfoBean, BaseViewHolder>(R.layout.item_list_payment_record_info) {
    override fun convert(helper: BaseViewHolder, item: PaymentRecordInfoBean?) {
    }
}
