/*
 * Shows a week calendar above a list of course chapters and loads the chapters for the visible
 * week from the presenter. It also offers a code scanner behind a camera permission check and a
 * message icon whose look depends on the unread count. initView must run first: it creates the
 * presenter, the refresh manager and all listeners. Week changes, pull-to-refresh, a login event
 * and non-click date selection all go through getData. The presenter then calls getCalendar, which
 * rebuilds monthDateList, marks the days that have chapters, and passes the chapters to the list.
 */
package com.zalrivan.sart.ui.home.fragment

import android.Manifest
import android.content.pm.PackageManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.zalrivan.sart.R
import com.zalrivan.sart.appmanager.AppDataManager
import com.zalrivan.sart.base.fragment.BaseFragment
import com.zalrivan.sart.base.setOnClickListener
import com.zalrivan.sart.bean.CalendarListBean
import com.zalrivan.sart.bean.GetCalendarQuestBean
import com.zalrivan.sart.event.UserLoginEvent
import com.zalrivan.sart.ui.bean.MessageCenterBean
import com.zalrivan.sart.ui.bean.MessageCenterQuestBean
import com.zalrivan.sart.ui.classschedule.activity.CoursePlayActivity
import com.zalrivan.sart.ui.classschedule.activity.CourseSignActivity
import com.zalrivan.sart.ui.classschedule.activity.HomeWorkAfterClassActivity
import com.zalrivan.sart.ui.classschedule.activity.SignSuccessActivity
import com.zalrivan.sart.ui.home.activity.MessageCenterActivity
import com.zalrivan.sart.ui.home.adapter.CourseListAdapter
import com.zalrivan.sart.ui.home.contract.StudyContract
import com.zalrivan.sart.ui.home.presenter.StudyPresenter
import com.zalrivan.sart.ui.other.activity.MyScanActivity
import com.zalrivan.sart.utils.DateUtils
import com.zalrivan.sart.utils.JumpHelper
import com.zalrivan.sart.utils.SearchUtil
import com.zalrivan.sart.weigets.refresh.RefreshManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.yxing.ScanCodeConfig
import com.yxing.bean.ScanRect
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StudyFragment : BaseFragment<StudyPresenter>(), StudyContract.View{

    /**
     * Request code for the camera permission; onRequestPermissionsResult only opens the scanner
     * when this code comes back.
     */
    private val CAMERA_PERMISSIONS_REQUEST_FOUR = 4

    /**
     * Null until initView builds it over the refresh layout and mAdapter, so getCalendar skips the
     * list update if a response arrives earlier.
     */
    private var refreshManager: RefreshManager<CalendarListBean.RowsBean.ChaptersBean>? = null

    /**
     * One request object is reused for every calendar query; getData overwrites its date range and
     * teamcustid before each call.
     */
    val questBean = GetCalendarQuestBean()
    val mAdapter = CourseListAdapter()

    /**
     * Rows from the latest calendar response; getCalendar replaces the contents, and setListData
     * searches them by date.
     */
    var monthDateList = mutableListOf<CalendarListBean.RowsBean>()

    override fun initView() {
        // Registered here and unregistered in onDestroy, so loginRefresh only receives events
        // between those two calls.
        EventBus.getDefault().register(this)
        requireView().findViewById<RecyclerView>(R.id.rv_course).run {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(mContext)
        }
        mAdapter.setEmptyView(JumpHelper.setNullRv(mContext, R.drawable.icon_study_list_empty, "暂无学习内容"))
        // The presenter must exist before setListener and getData, because both can end up calling
        // into mPresenter.
        mPresenter = StudyPresenter(this, _mActivity)
        refreshManager = RefreshManager(
            requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh),
            mAdapter
        )
        setListener()

        requireView().findViewById<CalendarView>(R.id.calendarView).scrollToCurrent()//滑动跳转当前月
        requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh).finishLoadMore()
        getData()
        // Sets the header for the current month once; later months are written by the month-change
        // listener in setListener.
        requireView().findViewById<TextView>(R.id.tv_date).text = String.format(
            "%s年%s月",
            requireView().findViewById<CalendarView>(R.id.calendarView).curYear,
            requireView().findViewById<CalendarView>(R.id.calendarView).curMonth
        )
    }

    override fun onResume() {
        super.onResume()
        // Re-queries messages on every resume, so the icon reflects messages read on other
        // screens.
        getMsgCount()
    }

    fun setListener() {
        requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh)
            .setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // getRefresh comes from the base class and runs before the reload; its effect
                    // on refreshType is not shown here.
                    getRefresh()
                    getData()
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {

                }

            })
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tvSignIn -> {
                    // 签到任务：未签到进入签到页，否则进入签到成功页
                    mAdapter.data[position].classstudenttasks.forEach {
                        if (it.tasktype == 1001) {
                            if (it.status == 1000) {
                                CourseSignActivity.getInstance(
                                    mContext,
                                    mAdapter.data[position].classchapterid,
                                    mAdapter.data[position].classstudentId
                                )
                            } else {
                                SignSuccessActivity.getInstance(
                                    mContext,
                                    mAdapter.data[position].classchapterid,
                                    mAdapter.data[position].classstudentId
                                )
                            }
                        }
                    }
                }
                R.id.tvGoStudy -> {
                    CoursePlayActivity.getInstance(
                        mContext,
                        mAdapter.data[position].teamcourseid,
                        mAdapter.data[position].teamchapterid,
                        mAdapter.data[position].classchapterid
                    )
                }
                R.id.tvDosth -> {
                    // 课后作业任务
                    mAdapter.data[position].classstudenttasks.forEach {
                        if (it.tasktype == 1003) {
                            HomeWorkAfterClassActivity.getInstance(
                                mContext,
                                it.classstudenttaskid
                            )
                        }
                    }
                }

            }
        }


        setOnClickListener(
            requireView().findViewById<ImageView>(R.id.iv_scan),
            requireView().findViewById<TextView>(R.id.tv_current),
            requireView().findViewById<ImageView>(R.id.iv_message),
            requireView().findViewById<ImageView>(R.id.iv_date_right),
            requireView().findViewById<ImageView>(R.id.iv_date_left)
        ) {
            // Inside the click block, this is the clicked view; it is matched by identity against
            // fresh lookups of the same five views.
            when (this) {
                requireView().findViewById<ImageView>(R.id.iv_scan) -> {
                    autoObtainCameraPermissionNews()
                }
                requireView().findViewById<ImageView>(R.id.iv_message) -> {
                    gotoActivity(MessageCenterActivity::class.java)
                }
                requireView().findViewById<TextView>(R.id.tv_current) -> {
                    requireView().findViewById<CalendarView>(R.id.calendarView).scrollToCurrent()
                }
                requireView().findViewById<ImageView>(R.id.iv_date_right) -> {
                    requireView().findViewById<CalendarView>(R.id.calendarView).scrollToNext()
                }
                requireView().findViewById<ImageView>(R.id.iv_date_left) -> {
                    requireView().findViewById<CalendarView>(R.id.calendarView).scrollToPre()
                }
            }
        }
        requireView().findViewById<CalendarView>(R.id.calendarView)
            .setOnMonthChangeListener(object : CalendarView.OnMonthChangeListener {
                override fun onMonthChange(year: Int, month: Int) {
                    requireView().findViewById<TextView>(R.id.tv_date).text =
                        String.format("%s年%s月", year, month)
                }
            })

        requireView().findViewById<CalendarView>(R.id.calendarView).setOnCalendarSelectListener(
            object : CalendarView.OnCalendarSelectListener {
                override fun onCalendarOutOfRange(calendar: Calendar) {

                }

                override fun onCalendarSelect(calendar: Calendar, isClick: Boolean) {
                    // Taps do not reload data; only programmatic selections do. The scroll below
                    // always uses whatever items the adapter holds now.
                    if (!isClick) {
                        getData()
                    }
                    // Compares only the day of the month of planclassday with the selected day.
                    // Return exits onCalendarSelect at the first match, so the list scrolls to the
                    // earliest chapter on that day. Example: selecting the 14th scrolls to the
                    // first item whose planclassday formats to "14".
                    mAdapter.data.indices.forEach {
                        val time = DateUtils.timeStamp2Date(
                            mAdapter.data[it].planclassday,
                            "dd"
                        )
                        if (time.toInt() == calendar.day) {
                            requireView().findViewById<RecyclerView>(R.id.rv_course)
                                .scrollToPosition(it)
                            return
                        }
                    }
                }

            })
        requireView().findViewById<CalendarView>(R.id.calendarView)
            .setOnWeekChangeListener(object : CalendarView.OnWeekChangeListener {
                // Every week change reloads chapters for the newly visible week.
                override fun onWeekChange(weekCalendars: List<Calendar>) {
                    getData()
                }

            })

    }


    private fun autoObtainCameraPermissionNews() {
        // If the permission is already granted, the scanner opens at once. Otherwise the system
        // dialog is requested, and the result comes back through onRequestPermissionsResult.
        if (getActivity() != null && ContextCompat.checkSelfPermission(
                getActivity()!!,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            toScanCode()
        } else {
            val flag = getActivity()?.let {
                ActivityCompat.shouldShowRequestPermissionRationale(
                    it, Manifest.permission.CAMERA
                )
            }!!
            if (getActivity() != null) {
                requestPermissions(
                    arrayOf(
                        Manifest.permission.CAMERA
                    ), CAMERA_PERMISSIONS_REQUEST_FOUR
                )
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first result is checked, because only the camera permission is requested under
        // this code.
        if (requestCode == CAMERA_PERMISSIONS_REQUEST_FOUR && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            toScanCode()
        }
    }

    private fun toScanCode() {
        // The scan rect is a square centred horizontally and shifted up by 40dp. Example: on a
        // 1080×1920 screen with 40dp = 120px, width shr 3 is 135, so left = 135, right = 945, top
        // = 960 − 405 − 120 = 435 and bottom = 960 + 405 − 120 = 1245, giving an 810px square.
        ScanCodeConfig.create(_mActivity, this)
            .setStyle(1003)
            .setPlayAudio(true)
            .setScanRect(
                ScanRect(
                    ScreenUtils.getScreenWidth() shr 3,
                    (ScreenUtils.getScreenHeight() shr 1) - (ScreenUtils.getScreenWidth() shr 3) * 3 - SizeUtils.dp2px(
                        40F
                    ),
                    (ScreenUtils.getScreenWidth() shr 3) * 7,
                    (ScreenUtils.getScreenHeight() shr 1) + (ScreenUtils.getScreenWidth() shr 3) * 3 - SizeUtils.dp2px(
                        40F
                    )
                ), true
            )
            .setShowFrame(true)
            .setFrameColor(R.color.white)
            .setFrameRaduis(2)
            .setFrameWith(4)
            .setFrameLenth(15)
            .setShowShadow(true)
            .setScanMode(1)
            .setScanDuration(3000L)
            .setScanBitmapId(R.drawable.scan_wechatline)
            .setShaowColor(R.color.black_tran70)
            .buidler()
            .start(MyScanActivity::class.java)
    }


    fun getMsgCount() {
        val bean = MessageCenterQuestBean()
        // pageNum and pageSize come from the base class; only the count in the reply is used, by
        // onMessageList.
        bean.pageNum = pageNum
        bean.pageSize = pageSize
        mPresenter.getMessageList(bean)
    }

    fun getData() {
        // If the calendar has no current week, both bounds stay 0 and the request is still sent
        // with that range.
        var startDate: Long = 0L
        var endDate: Long = 0L
        if (requireView().findViewById<CalendarView>(R.id.calendarView).currentWeekCalendars.isNullOrEmpty()
                .not()
        ) {
            // Parses each day's text followed by a time with the pattern yyyyMMdd HH:mm:ss. The
            // first day of the week gives the start at 00:00:00, and the last day gives the end at
            // 23:59:59, so the whole visible week is covered.
            startDate = DateUtils.getStringToDate(
                requireView().findViewById<CalendarView>(R.id.calendarView).currentWeekCalendars[0].toString() + " 00:00:00",
                "yyyyMMdd HH:mm:ss"
            )
            endDate = DateUtils.getStringToDate(
                requireView().findViewById<CalendarView>(R.id.calendarView).currentWeekCalendars[requireView().findViewById<CalendarView>(
                    R.id.calendarView
                ).currentWeekCalendars.size - 1].toString() + " 23:59:59",

                "yyyyMMdd HH:mm:ss"

            )

        }

        questBean.startDate = startDate
        questBean.endDate = endDate
        // teamcustid is read again on every call, so a login between requests changes the next
        // query.
        questBean.teamcustid = AppDataManager.getTeamcustId()

        mPresenter.getCalendar(questBean)
    }


    override fun onMessageList(bean: MessageCenterBean) {
        // The plain icon is shown only for a count of exactly 0; any other value shows the
        // selected icon.
        if (bean.mssagecount == 0) {
            requireView().findViewById<ImageView>(R.id.iv_message).setImageResource(R.drawable.ic_home_msg_top)
        } else {
            requireView().findViewById<ImageView>(R.id.iv_message)
                .setImageResource(R.drawable.ic_home_msg_top_sel)
        }
    }


    override fun getCalendar(bean: CalendarListBean) {
        // The list is cleared before refilling, so rows from the previous week do not stay behind.
        monthDateList.clear()
        monthDateList.addAll(bean.rows)
        setDateSchemes(monthDateList)

        // Flattens every row's chapters, in row order, into one list for the refresh manager;
        // refreshType decides how it is applied.
        val list = mutableListOf<CalendarListBean.RowsBean.ChaptersBean>()
        monthDateList.forEach {
            list.addAll(it.chapters)
        }
        refreshManager?.changeData(
            refreshType,
            list
        )
    }

    /**
     * Shows the chapters of the row found for date in monthDateList, or an empty list when the
     * search returns null.
     */
    fun setListData(date: Long) {
        var list = mutableListOf<CalendarListBean.RowsBean.ChaptersBean>()
        val calendar =
            SearchUtil.calendarBinarySearch(monthDateList, date)
        if (calendar != null) {
            list = calendar.chapters
        }
        mAdapter.setNewData(list)
    }

    private fun setDateSchemes(mList: List<CalendarListBean.RowsBean>) {

        val map = mutableMapOf<String, Calendar>()
        mList.forEach {
            // Rows with null or empty chapters get no mark, so only days that actually have
            // chapters are highlighted.
            if (it.chapters != null && it.chapters.size > 0) {

                // Year, month and day are each formatted from chapterDate and parsed back to Int.
                // This gives the numeric fields that the calendar Calendar object needs.
                val schemeYear = DateUtils.timeStamp2Date(
                    it.chapterDate,
                    "yyyy"
                ).toInt()

                val schemeMonth = DateUtils.timeStamp2Date(
                    it.chapterDate,
                    "MM"
                ).toInt()

                val schemeDay = DateUtils.timeStamp2Date(
                    it.chapterDate,
                    "dd"
                ).toInt()

                // calendar1 is only used to build the map key from toString. A second calendar
                // with the same fields is stored, so two rows on the same day share one key and
                // the later row wins.
                val calendar1 = getSchemeCalendar(
                    schemeYear,
                    schemeMonth, schemeDay,
                    0x2d2d2d, "假"
                )


                map[calendar1.toString()] = getSchemeCalendar(
                    schemeYear,
                    schemeMonth, schemeDay,
                    0x2d2d2d, "假"
                )

            }
        }
        // Replaces the calendar's whole set of marks with this map, so days from earlier responses
        // lose their marks.
        requireView().findViewById<CalendarView>(R.id.calendarView).setSchemeDate(map)

    }

    private fun getSchemeCalendar(
        year: Int,
        month: Int,
        day: Int,
        color: Int,
        text: String
    ): Calendar {
        // Builds a calendar day that carries the given colour and text as its main scheme. It also
        // adds one default Scheme and two extra schemes with fixed colour and text.
        val calendar = Calendar()
        calendar.year = year
        calendar.month = month
        calendar.day = day
        calendar.schemeColor = color//如果单独标记颜色、则会使用这个颜色
        calendar.scheme = text
        calendar.addScheme(Calendar.Scheme())
        calendar.addScheme(
            -0x2d2d2d,
            "假"
        )
        calendar.addScheme(
            -0x2d2d2d,
            "节"
        )
        return calendar
    }

    companion object {
        @JvmStatic
        fun newInstance(): StudyFragment {
            return StudyFragment()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginRefresh(userLoginEvent: UserLoginEvent) {
        getData()

    }


    override fun onDestroy() {
        super.onDestroy()
        // Balances the register call in initView; unregistering only in onDestroy keeps the
        // subscription alive while the view is torn down.
        EventBus.getDefault().unregister(this)
    }

    fun changeFragment(position: Int) {

    }

    override fun setLayout(): Int {
        // The fragment inflates fragment_home, and every findViewById in this class looks up ids
        // in that layout.
        return R.layout.fragment_home

    }

}
