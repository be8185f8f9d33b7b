/*
 * Shows the student's classes in a paged list that can be filtered by course and by class status,
 * and reloads it on pull-to-refresh, on load-more, when a filter changes and when a login event
 * arrives. Each path first resets or advances paging with getRefresh or getLoadMore, then calls
 * getData. getData copies the paging and filter state into one shared request and asks the
 * presenter for it. The presenter answers through getClassTabList, which fills the course filter,
 * and getXClassList, which hands the rows to refreshManager. A RadioGroup with two buttons opens a
 * popup that shows one of the two filter lists.
 */
package com.zalrivan.sart.ui.classschedule.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalrivan.sart.R
import com.zalrivan.sart.appmanager.AppDataManager
import com.zalrivan.sart.base.fragment.BaseFragment
import com.zalrivan.sart.base.setOnClickListener
import com.zalrivan.sart.bean.ClassListBean
import com.zalrivan.sart.bean.GetClassListQuestBean
import com.zalrivan.sart.bean.GetClassTabQuestBean
import com.zalrivan.sart.bean.SelectListBean
import com.zalrivan.sart.event.UserLoginEvent
import com.zalrivan.sart.ui.classschedule.activity.ClassDetailsActivity
import com.zalrivan.sart.ui.classschedule.activity.TeacherInfoActivity
import com.zalrivan.sart.ui.classschedule.adapter.ClassListAdapter
import com.zalrivan.sart.ui.classschedule.adapter.CourseListSelectAdapter
import com.zalrivan.sart.ui.classschedule.contract.IClassScheduleContract
import com.zalrivan.sart.ui.classschedule.presenter.ClassSchedulePresenter
import com.zalrivan.sart.ui.other.activity.LoginCodeActivity
import com.zalrivan.sart.utils.JumpHelper
import com.zalrivan.sart.weigets.InvertRadioButton
import com.zalrivan.sart.weigets.refresh.RefreshManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 描述: 课表
 */
class ClassScheduleFragment : BaseFragment<ClassSchedulePresenter>(), IClassScheduleContract.View {

    /**
     * Stays null until initView builds it around the refresh layout and mAdapter, so a class list
     * that arrives earlier is dropped by the safe call in getXClassList.
     */
    private var refreshManager: RefreshManager<ClassListBean.RowsBean>? = null
    private val mAdapter = ClassListAdapter()
    private val courseSelectAdapter = CourseListSelectAdapter()
    private val classSelectAdapter = CourseListSelectAdapter()
    /**
     * These two lists are the same instances given to the select adapters, so changing isSelected
     * on an entry and calling notifyDataSetChanged updates the rows on screen.
     */
    private val courseSelectData: MutableList<SelectListBean> = mutableListOf()
    private val classSelectData: MutableList<SelectListBean> = mutableListOf()

    /**
     * The filter entry the user picked last; it stays null until a row is tapped, and getData then
     * leaves that filter field of the request unchanged.
     */
    private var courseSelectBean: SelectListBean? = null
    private var classSelectBean: SelectListBean? = null

    /**
     * One request object is reused for every call, so teamcustid and any filter value written into
     * it stay there for later requests.
     */
    private val listQuestBean = GetClassListQuestBean()

    private var listBean: ClassListBean? = null

    override fun initView() {
        EventBus.getDefault().register(this)
        mPresenter = ClassSchedulePresenter(this, _mActivity)
        // Asks for the course filter entries; the answer arrives in getClassTabList.
        mPresenter.getClassTabList(GetClassTabQuestBean("1000"))
        val smartRefreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh)
        refreshManager = RefreshManager(smartRefreshLayout, mAdapter)
        mAdapter.setEmptyView(JumpHelper.setNullRv(mContext, R.drawable.ic_null_my_class, "暂无加入班级"))
        requireView().findViewById<RecyclerView>(R.id.rv_class).apply {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(mContext)
        }
        requireView().findViewById<RecyclerView>(R.id.rv_select_course).apply {
            adapter = courseSelectAdapter
            layoutManager = LinearLayoutManager(mContext)
        }
        requireView().findViewById<RecyclerView>(R.id.rv_select_class).apply {
            adapter = classSelectAdapter
            layoutManager = LinearLayoutManager(mContext)
        }
        mAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.fl_teacher_list -> {
                    // Resolves teacher ids from the adapter's row at this position, which holds
                    // every page loaded so far.
                    val listTeacher = Array(mAdapter.getItem(position)?.teachers!!.size) { "" }
                    // Assumes the row and its teachers list are non-null, since !! throws
                    // otherwise; the array keeps the order of the teachers list.
                    val size = mAdapter.getItem(position)?.teachers!!.size
                    for (i in 0 until size) {
                        listTeacher[i] =
                            mAdapter.getItem(position)?.teachers!![i].teacherid
                    }
                    TeacherInfoActivity.getInstance(mContext, listTeacher)
                }
            }
        }
        mAdapter.setOnItemClickListener { _, _, position ->
            val teamclassid = mAdapter.getItem(position)!!.teamclassid
            ClassDetailsActivity.getInstance(mContext, teamclassid)
        }

        // setSelect must run before setListener, because the class filter click handler finds its
        // entries in classSelectData.
        setSelect()
        setListener()

        // teamcustid is set here and again when a login event arrives, so loginRefresh asks for
        // the first page of the student logged in now.
        listQuestBean.teamcustid = AppDataManager.getTeamcustId()
        getData()
    }

    fun getData(){

        // Each handler calls getRefresh or getLoadMore just before this method, so the page copied
        // here is the one that call chose.
        listQuestBean.pageNum = pageNum
        listQuestBean.pageSize = pageSize
        // A filter is only written when one has been picked. Picking the class entry "全部" stores
        // its null code, so status goes from, for example, "1004" back to null. The course filter
        // has only the entries the presenter sent, so after a first pick attributevalue always
        // holds some course code.
        if (courseSelectBean != null) {
            listQuestBean.attributevalue = courseSelectBean?.code
        }
        if (classSelectBean != null) {
            listQuestBean.status = classSelectBean?.code
        }

        mPresenter.getClassList(listQuestBean)

    }


    override fun setLayout(): Int = R.layout.fragment_map

    companion object {

        @JvmStatic
        fun newInstance(): ClassScheduleFragment {
            return ClassScheduleFragment()
        }
    }

    private fun setSelect(){

        // Index i of nameArr pairs with index i of codeArr, and the loop covers all four pairs;
        // every entry starts unselected.
        val nameArr = arrayOf<String>("全部", "未开课", "已开课", "已结课")
        val codeArr = arrayOf<String?>(null, "1002", "1004", "1008")

        for (i in 0..3) {
            classSelectData.add(SelectListBean(nameArr[i], codeArr[i], false))
        }

        classSelectAdapter.setNewData(classSelectData)

    }

    fun setListener(){

        // One click block serves both views, and `this` is the view that was clicked. Tapping
        // view_black clears the radio check, and tvAddClass opens LoginCodeActivity with TYPE set
        // to 1.
        setOnClickListener(
            requireView().findViewById<View>(R.id.view_black),
            requireView().findViewById<TextView>(R.id.tvAddClass)
        ) {
            when (this) {
                requireView().findViewById<View>(R.id.view_black) -> {
                    requireView().findViewById<RadioGroup?>(R.id.rg).clearCheck()
                }

                requireView().findViewById<TextView>(R.id.tvAddClass) -> {
                    val bundle = Bundle()
                    bundle.putInt("TYPE", 1)
                    gotoActivity(LoginCodeActivity::class.java, bundle)
                }
            }
        }

        requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh)
            .setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // Paging state is changed before getData so that the request asks for the next
                    // page, or for the first page after a refresh.
                    getLoadMore()
                    getData()
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    getRefresh()
                    getData()
                }
            })

        requireView().findViewById<RadioGroup>(R.id.rg)
            .setOnCheckedChangeListener { _: RadioGroup?, checkedId: Int ->
                when (checkedId) {
                    R.id.rb_class -> {
                        requireView().findViewById<InvertRadioButton?>(R.id.rb_course)
                            .setTypeface(Typeface.DEFAULT)
                        if (requireView().findViewById<InvertRadioButton?>(R.id.rb_class).isChecked) {
                            requireView().findViewById<LinearLayout?>(R.id.ll_pop).visibility =
                                View.VISIBLE
                            requireView().findViewById<RecyclerView?>(R.id.rv_select_course).visibility =
                                View.GONE
                            requireView().findViewById<RecyclerView?>(R.id.rv_select_class).visibility =
                                View.VISIBLE
                            requireView().findViewById<InvertRadioButton?>(R.id.rb_class)
                                .setTypeface(Typeface.DEFAULT_BOLD)
                        } else {
                            requireView().findViewById<LinearLayout?>(R.id.ll_pop).visibility =
                                View.GONE
                            requireView().findViewById<InvertRadioButton?>(R.id.rb_class)
                                .setTypeface(Typeface.DEFAULT)
                        }
                    }

                    R.id.rb_course -> {
                        requireView().findViewById<InvertRadioButton?>(R.id.rb_class)
                            .setTypeface(Typeface.DEFAULT)
                        if (requireView().findViewById<InvertRadioButton?>(R.id.rb_course).isChecked) {
                            requireView().findViewById<LinearLayout?>(R.id.ll_pop).visibility =
                                View.VISIBLE
                            requireView().findViewById<RecyclerView?>(R.id.rv_select_course).visibility =
                                View.VISIBLE
                            requireView().findViewById<RecyclerView?>(R.id.rv_select_class).visibility =
                                View.GONE
                            requireView().findViewById<InvertRadioButton?>(R.id.rb_course)
                                .setTypeface(Typeface.DEFAULT_BOLD)
                        } else {
                            requireView().findViewById<LinearLayout?>(R.id.ll_pop).visibility =
                                View.GONE
                            requireView().findViewById<InvertRadioButton?>(R.id.rb_course)
                                .setTypeface(Typeface.DEFAULT)
                        }
                    }
                }
            }

        // Entries are matched by name, not by position, so every entry whose name equals the
        // tapped one is marked selected and the last of them becomes courseSelectBean. Then the
        // popup's radio check is cleared, paging is reset and the first page is fetched again.
        courseSelectAdapter.setOnItemClickListener { baseQuickAdapter, view, i ->
            for (it in 0 until courseSelectData.size) {
                if (courseSelectAdapter.getItem(i)?.name == courseSelectData[it].name) {
                    courseSelectData[it].isSelected = true
                    requireView().findViewById<InvertRadioButton>(R.id.rb_course)
                        .setText(courseSelectData[it].name)
                    courseSelectBean = courseSelectData[it]
                } else {
                    courseSelectData[it].isSelected = false
                }
            }
            courseSelectAdapter.notifyDataSetChanged()
            requireView().findViewById<RadioGroup?>(R.id.rg).clearCheck()
            getRefresh()
            getData()
        }

        // Works the same way as the course filter. Picking "未开课", for example, sets rb_class's
        // text to that name and stores the entry whose code is "1002", which getData then sends as
        // status.
        classSelectAdapter.setOnItemClickListener { baseQuickAdapter, view, i ->
            for (it in 0 until classSelectData.size) {
                if (classSelectAdapter.getItem(i)?.name == classSelectData[it].name) {
                    classSelectData[it].isSelected = true
                    requireView().findViewById<InvertRadioButton>(R.id.rb_class)
                        .setText(classSelectData[it].name)
                    classSelectBean = classSelectData[it]
                } else {
                    classSelectData[it].isSelected = false
                }
            }
            classSelectAdapter.notifyDataSetChanged()
            requireView().findViewById<RadioGroup?>(R.id.rg).clearCheck()
            getRefresh()
            getData()
        }

    }

    override fun getClassTabList(list: List<SelectListBean>) {

        // Refills the list in place so courseSelectAdapter keeps pointing at courseSelectData.
        // courseSelectBean is not reset, so a course picked earlier still applies to later
        // requests.
        courseSelectData.clear()
        courseSelectData.addAll(list)
        courseSelectAdapter.setNewData(courseSelectData)

    }

    override fun getXClassList(bean: ClassListBean) {
        listBean = bean
        // The rows go to refreshManager along with the current refreshType; nothing here reads
        // listBean again.
        refreshManager?.changeData(refreshType, bean.rows)
    }

    /**
     * Delivered on the main thread, because getData ends in list updates that reach the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginRefresh(userLoginEvent: UserLoginEvent) {
        listQuestBean.teamcustid = AppDataManager.getTeamcustId()
        getRefresh()
        getData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the register done in initView, so the bus stops holding this fragment and no
        // longer delivers login events to it.
        EventBus.getDefault().unregister(this)
    }

}
