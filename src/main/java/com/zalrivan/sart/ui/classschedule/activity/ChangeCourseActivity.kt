/*
 * Lets the user pick another chapter from a list handed over in the launching Intent, and reports
 * the choice through EventBus. getInstance stores the list and the current index as extras, and
 * initView reads them back. The index goes to ChangeCourseAdapter, and the list is bound to the
 * RecyclerView. A tap on a row's fl_change_btn posts the tapped position and closes the screen.
 */
package com.zalrivan.sart.ui.classschedule.activity

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.zalrivan.sart.R
import com.zalrivan.sart.base.activity.BaseActivity
import com.zalrivan.sart.bean.ClassDetailsBean
import com.zalrivan.sart.event.ChangeCourseEvent
import com.zalrivan.sart.ui.classschedule.adapter.ChangeCourseAdapter
import com.zalrivan.sart.ui.classschedule.contract.IChangeCourseContract
import com.zalrivan.sart.ui.classschedule.presenter.ChangeCoursePresenter
import java.io.Serializable
import org.greenrobot.eventbus.EventBus

class ChangeCourseActivity : BaseActivity<ChangeCoursePresenter>(), IChangeCourseContract.View {
    var dataList: List<ClassDetailsBean.ClasschapterDTOsBean>? = null
    var index = 0
    override fun initView() {
        setToolbar("切换讲次")
        // Read before the adapter is built, since ChangeCourseAdapter takes the index in its
        // constructor.
        index = getIntentInt(COURSE_INDEX)
        // Unchecked cast that matches the extra written by getInstance.
        dataList =
            intent.getSerializableExtra(COURSE_LIST) as List<ClassDetailsBean.ClasschapterDTOsBean>
        val adapter = ChangeCourseAdapter(index)
        adapter.run {
            findViewById<RecyclerView>(R.id.rv_course).run {
                this.adapter = adapter
                layoutManager = LinearLayoutManager(mContext)
            }
        }
        adapter.setNewData(dataList)
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.fl_change_btn) {
                // Only the position is sent, so subscribers resolve it against their own copy of
                // the list.
                EventBus.getDefault().post(ChangeCourseEvent(position))
                finish()
            }
        }
    }

    override fun setLayout(): Int {
        return R.layout.activity_change_course
    }

    companion object {
        const val COURSE_LIST = "courseList"
        const val COURSE_INDEX = "courseIndex"
        @JvmStatic
        fun getInstance(context: Context, list: List<ClassDetailsBean.ClasschapterDTOsBean>, index: Int) {
            val intent = Intent(context, ChangeCourseActivity::class.java)
            // The list's runtime type must be serializable for this cast to succeed.
            intent.putExtra(COURSE_LIST, list as Serializable)
            intent.putExtra(COURSE_INDEX, index)
            ActivityUtils.startActivity(intent)
        }

    }
}
