/*
 * Binds one student row for each RowsBean: name, team name, a gender/age line and an avatar. A
 * side label is shown only on the row whose custrelationid equals the one stored in
 * AppDataManager. Any missing name, team, gender or age falls back to fixed placeholder text, so
 * no text view is left holding a recycled row's value.
 */
package com.zalrivan.sart.ui.mine.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalrivan.sart.R
import com.zalrivan.sart.appmanager.AppDataManager
import com.zalrivan.sart.ui.mine.bean.SwitchStudentsListBean
import com.zalrivan.sart.utils.CheckUtil

class SwitchStudentsAdapter : BaseQuickAdapter<SwitchStudentsListBean.RowsBean, BaseViewHolder>(R.layout.item_list_switch_students) {

    override fun convert(helper: BaseViewHolder, item: SwitchStudentsListBean.RowsBean?) {
        val mHead = helper.getView<AppCompatImageView>(R.id.ivHead)
        val mLeftTvHint = helper.getView<AppCompatTextView>(R.id.tvLeft)


        //性别
        val mSex = when (item?.gender) {
            "M" -> "男"
            "F" -> "女"
            else -> "未知"
        }

        //年龄
        val mAge = if (CheckUtil.isNotEmpty(item?.age)) {
            // Example: gender "F" and age "8" give "女" and "8岁", so tvAge reads "女 / 8岁"; an empty
            // age gives "未知".
            item?.age + "岁"
        } else {
            "未知"
        }

        //姓名
        helper.setText(R.id.tvName,
                if (CheckUtil.isNotEmpty(item?.custname)) {
                    item?.custname
                } else {
                    "未设置姓名呢~"
                })


        //机构
        helper.setText(R.id.tvTeam,
                if (CheckUtil.isNotEmpty(item?.teamname)) {
                    item?.teamname
                } else {
                    "暂无机构名字~"
                })


        //性别 / 年龄
        helper.setText(R.id.tvAge, String.format("%s%s%s", mSex, " / ", mAge))


        // The same default drawable is used while loading and on error, so a null or failing
        // headerimg still shows the default avatar.
        Glide.with(mContext).load(item?.headerimg).placeholder(R.drawable.ic_icon_userlogo_defaulte).error(R.drawable.ic_icon_userlogo_defaulte).into(mHead)

        // Visibility is set in both branches because rows are recycled; leaving one branch out
        // would let the label carry over to other students.
        if (AppDataManager.getCustrelaTionId() == item?.custrelationid){
            mLeftTvHint.visibility=View.VISIBLE
        }else{
            mLeftTvHint.visibility=View.GONE

        }




    }

}
