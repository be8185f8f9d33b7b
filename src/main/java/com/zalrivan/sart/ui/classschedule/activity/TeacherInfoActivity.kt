/*
 * Shows the teachers for a given set of teacher ids. A caller starts it through getInstance with
 * the id array in the intent. initView reads the array back, asks the presenter for the list and
 * attaches the RecyclerView to mAdapter. The presenter answers through getTeacherList, which
 * replaces the adapter's data.
 */
package com.zalrivan.sart.ui.classschedule.activity

import android.content.Context
import android.content.Intent

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ActivityUtils
import com.zalrivan.sart.R
import com.zalrivan.sart.base.activity.BaseActivity
import com.zalrivan.sart.bean.TeacherListBean
import com.zalrivan.sart.bean.TeacherListQuestBean
import com.zalrivan.sart.ui.classschedule.adapter.TeacherInfoListAdapter
import com.zalrivan.sart.ui.classschedule.contract.ITeacherInfoActivity
import com.zalrivan.sart.ui.classschedule.presenter.TeacherInfoPresenter

/**
 *
 * @Description:     课程详情-老师介绍列表
 */
class TeacherInfoActivity : BaseActivity<TeacherInfoPresenter>() , ITeacherInfoActivity.View{

    companion object {
        const val TEACHER_ID = "teacherId"
        //启动方法:teacherId:待传入的老师id集合
        @JvmStatic
        fun getInstance(context: Context, teacherId: Array<String>) {
            val intent = Intent(context, TeacherInfoActivity::class.java)
            intent.putExtra(TEACHER_ID, teacherId)
            ActivityUtils.startActivity(intent)
        }
    }
    private var teacherId : Array<String>?=null
    val mAdapter: TeacherInfoListAdapter = TeacherInfoListAdapter()

    override fun setLayout(): Int = R.layout.activity_teacherinfo

    override fun initView() {
        setToolbar("老师简介")
        // Reads the same key that getInstance writes, and is null when the extra is missing.
        teacherId = intent.getStringArrayExtra(TEACHER_ID)
        mPresenter = TeacherInfoPresenter(this)
        // The request goes out before the RecyclerView gets its adapter. The answer still reaches
        // mAdapter, because it is created when the activity is constructed.
        mPresenter.getTeacherList(TeacherListQuestBean(teacherId))
        findViewById<RecyclerView>(R.id.rv_teacher_list).let {
            it.adapter = mAdapter
            it.layoutManager = LinearLayoutManager(mContext)
        }

    }

    override fun getTeacherList(bean: List<TeacherListBean>) {
        mAdapter.setNewData(bean)
    }

}
