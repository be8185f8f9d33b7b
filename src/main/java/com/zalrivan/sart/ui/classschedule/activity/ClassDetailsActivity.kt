/*
 * Shows one class's details and its chapters, starting from a class id put in the launch intent by
 * getInstance. initView registers for EventBus events, creates the presenter and asks for details;
 * the presenter answers through getDetails. The first answer fills the header, the teacher strip
 * and one ClassCourseFragment page per chapter in the ViewPager. Later answers only push new
 * chapter data into those pages. Chapter switches from other screens arrive as ChangeCourseEvent,
 * and chapter changes as ClassCapterChangeEvent, which requests the details again; onDestroy
 * unregisters from EventBus.
 */
package com.zalrivan.sart.ui.classschedule.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.ActivityUtils
import com.zalrivan.sart.R
import com.zalrivan.sart.appmanager.AppDataManager
import com.zalrivan.sart.base.setOnClickListener
import com.zalrivan.sart.base.activity.BaseActivity
import com.zalrivan.sart.base.adapter.HomePageAdapter
import com.zalrivan.sart.base.bean.BaseBean
import com.zalrivan.sart.base.fragment.BaseFragment
import com.zalrivan.sart.bean.ClassCatalogBean
import com.zalrivan.sart.bean.ClassDetailsBean
import com.zalrivan.sart.bean.ClassDetailsQuestBean
import com.zalrivan.sart.bean.VideoBean
import com.zalrivan.sart.bean.VideoListBean
import com.zalrivan.sart.bean.VideoListQuestBean
import com.zalrivan.sart.bean.VideoQuestBean
import com.zalrivan.sart.event.ChangeCourseEvent
import com.zalrivan.sart.event.ClassCapterChangeEvent
import com.zalrivan.sart.ui.classschedule.adapter.TeacherListAdapter
import com.zalrivan.sart.ui.classschedule.contract.IClassDetailsContract
import com.zalrivan.sart.ui.classschedule.fragment.ClassCourseFragment
import com.zalrivan.sart.ui.classschedule.presenter.ClassDetailsPresenter
import com.zalrivan.sart.utils.DateUtils
import com.zalrivan.sart.utils.JumpHelper

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ClassDetailsActivity : BaseActivity<ClassDetailsPresenter>(), IClassDetailsContract.View {
    /**
     * Assigned only on the first details load, so reading it earlier throws.
     */
    lateinit var homePageAdapter: HomePageAdapter
    /**
     * Null until the first details arrive, then it is the bean's own chapter list.
     */
    var chapterList: MutableList<ClassDetailsBean.ClasschapterDTOsBean>? = null

    /**
     * Tracks the selected page through onPageSelected and is passed to ChangeCourseActivity as the
     * start position.
     */
    var viewPageIndex: Int = 0
    /**
     * One tab label per chapter, built from each chapter's number.
     */
    var title: Array<String?> = emptyArray()
    /**
     * Set only on the first load, because the refresh path returns earlier, so teacher clicks use
     * the first-loaded teachers.
     */
    var detailsBean: ClassDetailsBean = ClassDetailsBean()
    val teacherListAdapter = TeacherListAdapter()
    /**
     * Read from the intent in initView and reused by every later details request.
     */
    var teamclassid: String = ""

    companion object {
        const val TEAM_CLASS_ID = "teamclassid"

        @JvmStatic
        fun getInstance(context: Context, teamclassid: String) {
            val intent = Intent(context, ClassDetailsActivity::class.java)
            intent.putExtra(TEAM_CLASS_ID, teamclassid)
            ActivityUtils.startActivity(intent)

        }
    }

    override fun getCatalog(list: List<ClassCatalogBean>) {

    }

    override fun getVideo(list: List<VideoBean>) {
    }

    override fun saveVideo(bean: BaseBean) {
    }

    /**
     * Only the first lesson's ids are sent, so a list of three lessons requests the video of index
     * 0 alone; a null or empty list shows a toast and sends nothing.
     */
    override fun getVideoList(bean: VideoListBean) {
        if (bean.teamlessonDtoList != null && bean.teamlessonDtoList.size > 0) {
            val bean = bean.teamlessonDtoList!![0]
            mPresenter.getVideo(VideoQuestBean(
                    "2000",
                    bean.teamlessonid,
                    bean.classchapterid,
                    bean.classlessonid,
            ))
        } else {
            toast("视频信息错误")
        }

    }

    override fun getDetails(bean: ClassDetailsBean) {
        // A non-empty page list means the first load is done, so pages are matched to chapters by
        // position, with page i getting classchapterDTOs[i]; the header, teachers and tab titles
        // keep their first values.
        if (fragments.size > 0) {
            for (index in 0 until fragments.size) {
                (fragments[index] as ClassCourseFragment).setNewData(bean.classchapterDTOs[index])
            }

            return
        }
        detailsBean = bean
        findViewById<TextView>(R.id.tv_class_name).text = bean.classname
        // Any status besides these four leaves the tag as the layout defines it, and only 1004
        // also changes its colour and background.
        when (bean.status) {
            1002 -> findViewById<TextView>(R.id.tv_tag1).text = "待上课"
            1004 -> {
                findViewById<TextView>(R.id.tv_tag1).text = "已开课"
                findViewById<TextView>(R.id.tv_tag1).setTextColor(
                    ContextCompat.getColor(mContext,
                        R.color.sysColorPrimary))
                findViewById<TextView>(R.id.tv_tag1).setBackgroundResource(R.drawable.class_status_info_green)
            }
            1008 -> findViewById<TextView>(R.id.tv_tag1).text = "已结课"
            1010 -> findViewById<TextView>(R.id.tv_tag1).text = "已退班"
        }
        // classmode 1000 gives the first label and any other value gives the second.
        findViewById<TextView>(R.id.tv_tag2).text = if (bean.classmode == 1000) "面授课" else "线上直播"
        // With no attribute value, the third tag is emptied and hidden.
        if (bean.attributevaluecn == null) {
            findViewById<TextView>(R.id.tv_tag3).text = ""
            findViewById<TextView>(R.id.tv_tag3).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_tag3).text = bean.attributevaluecn
        }
        // Both dates use the same month/day pattern and are joined by " - ".
        findViewById<TextView>(R.id.tv_date).text =
            String.format("%s - %s", DateUtils.timeStamp2Date(bean.startdate, "MM月dd日"),
                DateUtils.timeStamp2Date(bean.enddate, "MM月dd日"))
        findViewById<TextView>(R.id.tv_title2).text =
            "已上${bean.classperiod} / 剩余${bean.laveperiod}"


        // With a null or empty teacher list, the RecyclerView gets no adapter or layout manager.
        if (bean.teachers != null && bean.teachers!!.size > 0) {
            findViewById<RecyclerView>(R.id.rv_teacher).adapter = teacherListAdapter
            findViewById<RecyclerView>(R.id.rv_teacher).layoutManager =
                LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
            teacherListAdapter.setNewData(bean.teachers)
        }


        // The old list is emptied before the reference moves to the new bean's chapters.
        chapterList?.clear()
        chapterList = bean.classchapterDTOs
        title = arrayOfNulls<String>(chapterList!!.size)
        fragments.clear()
        for (index in 0 until chapterList!!.size) {
            // A screen the system re-created shows the pages it restored under the pager's tags,
            // so those are kept here and later refreshes reach the pages shown.
            fragments.add(supportFragmentManager.findFragmentByTag("android:switcher:${R.id.vp}:$index") as ClassCourseFragment?
                ?: ClassCourseFragment(this,
                chapterList!![index],
                bean.classstudentid))
            title[index] = "第${chapterList!![index].number}讲"
        }
        // The adapter receives the same list object that getDetails fills and later refreshes.
        homePageAdapter = HomePageAdapter(supportFragmentManager, fragments)
        findViewById<ViewPager>(R.id.vp).adapter = homePageAdapter
        // The limit equals the chapter count, so with 5 chapters all 5 pages stay alive and
        // refreshes reach each of them.
        findViewById<ViewPager>(R.id.vp).offscreenPageLimit = chapterList!!.size
        JumpHelper.setIndicator(mContext,
            title,
            findViewById<MagicIndicator>(R.id.magoc_indicator),
            findViewById<ViewPager>(R.id.vp),
            0)
        ViewPagerHelper.bind(findViewById<MagicIndicator>(R.id.magoc_indicator),
            findViewById<ViewPager>(R.id.vp))
        // Each flagged chapter moves the pager, so the last flagged one wins; with none, the first
        // page stays shown. The page listener added in initView updates viewPageIndex.
        for (i in 0 until chapterList!!.size) {
            if (chapterList!![i].isCurrentFlag) {
                findViewById<ViewPager>(R.id.vp).setCurrentItem(i)
            }
        }
    }

    /**
     * The presenter must exist before the details request, and registering here pairs with
     * unregistering in onDestroy.
     */
    override fun initView() {
        EventBus.getDefault().register(this)
        mPresenter = ClassDetailsPresenter(this, this)
        teamclassid = getIntentString(TEAM_CLASS_ID)
        mPresenter.getDetails(ClassDetailsQuestBean(teamclassid, AppDataManager.getTeamId()))
        // Any item opens the same screen with every teacher's id, and the clicked position is not
        // used.
        teacherListAdapter.setOnItemClickListener { adapter, view, position ->
            TeacherInfoActivity.getInstance(mContext,
                detailsBean.teachers.map { it.teacherid }.toTypedArray())

        }
        setOnClickListener(findViewById<ImageView>(R.id.iv_more)) {
            if (this == this@ClassDetailsActivity.findViewById<ImageView>(R.id.iv_more)) {

                // Before the first details load the list is null, so the tap does nothing.
                chapterList?.let { chapters ->
                    ChangeCourseActivity.getInstance(mContext, chapters, viewPageIndex)
                }
            }
        }
        setToolbar("班级详情")
        findViewById<ViewPager>(R.id.vp).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {

            }

            override fun onPageSelected(position: Int) {
                viewPageIndex = position
            }
        })
    }

    override fun setLayout(): Int {
        return R.layout.activity_class_details
    }


    /**
     * Shared by the first load and the refresh path, and holds one page per chapter in order.
     */
    private val fragments = mutableListOf<BaseFragment<*>>()

    /**
     * Called from outside this class; the answer comes back through the
     * getVideoList(VideoListBean) callback.
     */
    fun getVideoList(bean: VideoListQuestBean) {
        mPresenter.getVideoList(bean)
    }

    /**
     * 切换章
     * @param event ChangeCourseEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeCourse(event: ChangeCourseEvent?) {
        // The index from the event is used directly as the page position.
        findViewById<ViewPager>(R.id.vp).setCurrentItem(event!!.index)

    }

    /**
     * 章节数据变化后重新获取详情
     * @param event ClassCapterChangeEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeFragmentData(event: ClassCapterChangeEvent?) {
        // By now the pages exist, so the answer takes the refresh path in getDetails.
        mPresenter.getDetails(ClassDetailsQuestBean(teamclassid, AppDataManager.getTeamId()))

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
