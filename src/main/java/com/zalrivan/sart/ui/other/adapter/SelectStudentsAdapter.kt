/*
 * Shows one row per student relation from a bind-phone result in the student switch list: the
 * name, a gender and age line, and a head image loaded with Glide. The quick-adapter base class
 * calls convert once for each bound item, and convert always hides the two side labels.
 */
package com.zalrivan.sart.ui.other.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalrivan.sart.R
import com.zalrivan.sart.ui.other.bean.BindPhoneBean
import com.zalrivan.sart.utils.CheckUtil

class SelectStudentsAdapter :
    BaseQuickAdapter<BindPhoneBean.CustRelationsBean, BaseViewHolder>(R.layout.item_list_switch_students) {

    override fun convert(helper: BaseViewHolder, item: BindPhoneBean.CustRelationsBean?) {
        val ivHead = helper.getView<AppCompatImageView>(R.id.ivHead)
        val tvLeft = helper.getView<AppCompatTextView>(R.id.tvLeft)
        val tvTeam = helper.getView<AppCompatTextView>(R.id.tvTeam)

        // Gender "M" becomes 男 and "F" becomes 女. Any other value, including a null item, falls
        // back to 未知.
        val gender = if (item?.gender == "M") {
            "男"
        } else if (item?.gender == "F") {
            "女"
        } else {
            "未知"
        }

        val age = if (CheckUtil.isNotEmpty(item?.age)) {
            item?.age + "岁"
        } else {
            "未知"
        }

        // The second text is gender, " / ", then age, so a girl aged 8 reads "女 / 8岁" and a row
        // with no data reads "未知 / 未知". An empty name shows the placeholder text instead.
        helper.setText(
            R.id.tvName,
            if (CheckUtil.isNotEmpty(item?.custname)) {
                item?.custname
            } else {
                "未设置姓名呢~"
            }
        ).setText(R.id.tvAge, String.format("%s%s%s", gender, " / ", age))

        // The default user logo shows while the image loads and also replaces it when loading
        // fails, including for a null headerimg.
        Glide.with(mContext)
            .load(item?.headerimg)
            .placeholder(R.drawable.ic_icon_userlogo_defaulte)
            .error(R.drawable.ic_icon_userlogo_defaulte)
            .into(ivHead)

        tvLeft.visibility = View.GONE
        tvTeam.visibility = View.GONE
    }

}
