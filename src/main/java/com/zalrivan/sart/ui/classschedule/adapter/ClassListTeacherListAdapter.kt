/*
 * Binds one teacher chip in a class row. The avatar is loaded into a circular image and the name
 * is set. The tag reads 主讲 when mainlecture equals "Y" and 助教 for any other value, null included.
 */
package com.zalrivan.sart.ui.classschedule.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalrivan.sart.R
import com.zalrivan.sart.bean.ClassListBean
import com.zalrivan.sart.utils.GlideUtil

import de.hdodenhof.circleimageview.CircleImageView

class ClassListTeacherListAdapter : BaseQuickAdapter<ClassListBean.RowsBean.TeachersBean, BaseViewHolder>(R.layout.teacher_list_item) {

    override fun convert(helper: BaseViewHolder, item: ClassListBean.RowsBean.TeachersBean) {
        var imageView1 = helper.getView<CircleImageView>(R.id.iv_teacher1)
        GlideUtil.loadImg(mContext,item.image,imageView1)
        helper.setText(R.id.tv_teacher1,item.teachername)
              .setText(R.id.tv_teacher_tag,if (item.mainlecture == "Y") "主讲" else "助教")
    }
}
