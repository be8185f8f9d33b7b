/*
 * Plays a course's lessons in a full-screen video player, fetching the lesson list and each
 * lesson's videos through ClassDetailsPresenter and receiving the results via the
 * IClassDetailsContract.View callbacks. initView requests the lesson list. The first getVideoList
 * reply picks the starting lesson, builds the lesson-list popup and requests that lesson's videos;
 * getVideo then decrypts a URL, starts playback at the resume offset and builds the angle popup.
 * Saving progress on pause, on a lesson switch or on completion goes through saveVideo, whose
 * reply requests the list again; isRefreshList sends that reply to a popup refresh instead of
 * restarting playback. currentVideoListIndex picks the lesson and videoIndex the video within it
 * across all these callbacks.
 */
package com.zalrivan.sart.ui.classschedule.activity

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.jzvd.Jzvd

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ScreenUtils
import com.zalrivan.sart.R
import com.zalrivan.sart.base.activity.BaseActivity
import com.zalrivan.sart.base.bean.BaseBean
import com.zalrivan.sart.bean.ClassCatalogBean
import com.zalrivan.sart.bean.ClassDetailsBean
import com.zalrivan.sart.bean.SaveVideoLengthQuestBean
import com.zalrivan.sart.bean.VideoBean
import com.zalrivan.sart.bean.VideoListBean
import com.zalrivan.sart.bean.VideoListQuestBean
import com.zalrivan.sart.bean.VideoQuestBean
import com.zalrivan.sart.event.ClassCapterChangeEvent
import com.zalrivan.sart.net.progress.LatteLoader
import com.zalrivan.sart.ui.classschedule.contract.IClassDetailsContract
import com.zalrivan.sart.ui.classschedule.presenter.ClassDetailsPresenter
import com.zalrivan.sart.utils.AESUtils
import com.zalrivan.sart.weigets.pop.ChangePlayListPop
import com.zalrivan.sart.weigets.pop.ChangeVideoAdapter
import com.zalrivan.sart.weigets.pop.VideoPlayListPop
import com.zalrivan.sart.weigets.video.ArtCourseVideoPlay

import kotlinx.android.synthetic.main.activity_course_play.*

import org.greenrobot.eventbus.EventBus

/**
 * 课程视频播放
 */
class CoursePlayActivity : BaseActivity<ClassDetailsPresenter>(), IClassDetailsContract.View {

    /**
     * Course, chapter and section ids read from the launch intent in initView; every lesson-list
     * request sends all three.
     */
    private var teamcourseid = ""
    private var teamchapterid = ""
    private var classchapterid = ""

    /**
     * 视频选择弹窗
     */
    var changePop: ChangePlayListPop? = null

    /**
     * 视频列表弹窗
     */
    var listPop: VideoPlayListPop? = null

    /**
     * Position of the playing lesson in videoList. It is set on the first list reply, by a tap in
     * the list popup, and advanced by onComplatePlay; the player title and the popup refresh read
     * it.
     */
    private var currentVideoListIndex = 0


    /**
     * The video (angle) playing in the current lesson: 0 when a lesson loads, then the one picked in
     * the angle popup. Clarity and saved progress use it.
     */
    private var videoIndex = 0

    /**
     * 记录播放位置
     */
    private var videoSeekToInAdvance: Long = 0

    /**
     * 视频选择
     */
    private val changeAdapter = ChangeVideoAdapter()

    /**
     * The section's lessons, replaced by every getVideoList reply, including the refreshes that
     * follow a save.
     */
    private var videoList: MutableList<VideoListBean.TeamlessonDtoListBean> = mutableListOf()

    /**
     * Videos of the current lesson; getVideo clears and refills it, and videoIndex indexes into
     * it.
     */
    private var currentVideoBeanList = mutableListOf<VideoBean>()

    /**
     * False until the first list reply has been handled; after that, every list reply only
     * refreshes the popup, so a save never restarts playback.
     */
    private var isRefreshList = false

    companion object {
        //当前课程id
        private const val TEAM_COURSE_ID = "teamcourseid"

        //当前课程的章id
        private const val TEAM_CHAPTER_ID = "teamchapterid"

        //当前课程的节id
        private const val CLASS_CHAPTER_ID = "classchapterid"

        /**
         * The extra keys are the same constants initView reads back, so the three ids arrive
         * unchanged.
         */
        @JvmStatic
        fun getInstance(context: Context, teamcourseid: String, teamchapterid: String, classchapterid: String) {
            val intent = Intent(context, CoursePlayActivity::class.java)
            intent.putExtra(TEAM_COURSE_ID, teamcourseid)
            intent.putExtra(CLASS_CHAPTER_ID, classchapterid)
            intent.putExtra(TEAM_CHAPTER_ID, teamchapterid)
            ActivityUtils.startActivity(intent)
        }
    }

    override fun setLayout(): Int {
        return R.layout.activity_course_play
    }

    override fun initView() {

        // The presenter is created before the first request, because every callback below calls
        // mPresenter.
        mPresenter = ClassDetailsPresenter(this, this)
        teamcourseid = getIntentString(TEAM_COURSE_ID)
        teamchapterid = getIntentString(TEAM_CHAPTER_ID)
        classchapterid = getIntentString(CLASS_CHAPTER_ID)
        // First request; with isRefreshList still false, its reply takes the start-playback branch
        // of getVideoList.
        mPresenter.getVideoList(VideoListQuestBean(teamcourseid, teamchapterid, classchapterid))


        val changeList = findViewById<RecyclerView>(R.id.rv_change)
        changeList.adapter = changeAdapter
        // Horizontal strip of the current lesson's videos, fed by getVideo through changeAdapter.
        changeList.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)




        video.setOnControlListenner(object : ArtCourseVideoPlay.OnControlListenner {
            override fun back() {
                finish()
            }

            override fun buyCourse() {

            }

            // Maps a clarity level to a URL of the video at videoIndex, so the quality changes on
            // the same angle: 0 gives videoloweee, 1 gives videomideee, 2 gives videosrchdeee. Any
            // other value keeps the videomideee default set on the first line.
            override fun onClarity(clarity: Int) {
                var url = currentVideoBeanList[videoIndex].videomideee

                when (clarity) {
                    0 -> {
                        url = currentVideoBeanList[videoIndex].videoloweee
                    }
                    1 -> {
                        url = currentVideoBeanList[videoIndex].videomideee

                    }

                    2 -> {
                        url = currentVideoBeanList[videoIndex].videosrchdeee
                    }
                }
                // URL fields are stored encrypted and are decrypted before the player gets them;
                // the lesson title stays the same.
                val decryptedData = AESUtils.aesDecrypt(this@CoursePlayActivity, url, "YOUR_AES_KEY")
                video.changeShapness(videoList[currentVideoListIndex].chaptername, decryptedData)
            }

            override fun onLast() {

            }

            // When a lesson ends and another follows, this advances the index, sets the resume
            // offset and requests the next lesson's videos; after the last lesson it only pauses.
            override fun onComplatePlay() {
                if (currentVideoListIndex < videoList.size - 1) {
                    currentVideoListIndex++
                    val videoBean = videoList[currentVideoListIndex]
                    // Resume offset in milliseconds: a finished lesson (percentage 100) starts at
                    // 0, otherwise playlength seconds times 1000, e.g. playlength 95 gives 95000.
                    videoSeekToInAdvance = if (videoBean.percentage == 100) {
                        0
                    } else {
                        (videoBean.playlength * 1000).toLong()
                    }
                    // Pauses the ended video while the next lesson's videos are requested.
                    video.state = Jzvd.STATE_PAUSE
                    Jzvd.goOnPlayOnPause()
                    mPresenter.getVideo(
                        VideoQuestBean(
                            "2000",
                            videoBean.teamlessonid,
                            videoBean.classchapterid,
                            videoBean.classlessonid
                        )
                    )

                    // Records the video at videoIndex with its full length as progress; the reply
                    // calls saveVideo, which reloads the lesson list.
                    mPresenter.saveVideo(
                        SaveVideoLengthQuestBean(
                            currentVideoBeanList[videoIndex].classlessonid,
                            currentVideoBeanList[videoIndex].videoid,
                            currentVideoBeanList[videoIndex].length.toString()
                        )
                    )
                } else {
                    Jzvd.goOnPlayOnPause()
                }
            }

            override fun onNext() {
            }

            override fun onShare() {
            }

            // change and dismissChange do nothing until getVideo has created changePop;
            // onCourseList likewise waits for the first list reply to create listPop.
            override fun change() {
                if (changePop != null) {
                    changePop!!.showAtLocation(
                        window.decorView,
                        Gravity.CENTER,
                        0,
                        0
                    )
                }
            }

            override fun dismissChange() {
                if (changePop != null) {
                    changePop!!.dismiss()
                }
            }

            override fun onCourseList() {
                if (listPop != null) {
                    listPop!!.showAtLocation(window.decorView, Gravity.END, 0, 0)

                }
            }

        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Tells EventBus subscribers the screen is closing, then releases every player instance.
        EventBus.getDefault().post(ClassCapterChangeEvent())
        Jzvd.releaseAllVideos();
    }

    override fun onPause() {
        super.onPause()

        // Saves only when the player reports a positive position, so a pause before playback has
        // started sends nothing.
        if (video.currentPositionWhenPlaying.toInt() > 0) {
            saveVideoRecord()
        }

    }


    override fun getCatalog(list: List<ClassCatalogBean>) {
    }

    /**
     * Handles two cases: the first reply starts playback, and later replies, which come after
     * saves, only refresh the list popup.
     */
    override fun getVideoList(bean: VideoListBean) {
        videoList = bean.teamlessonDtoList

        if (isRefreshList) {

            // Gives the popup the new lesson list along with the current index.
            listPop!!.setNewListData(bean.teamlessonDtoList, currentVideoListIndex)
            // No getVideo follows a refresh, so the loader getVideoList opened is closed here.
            LatteLoader.stopLoading()
        } else {
            isRefreshList = true
            currentVideoListIndex = 0
            // A null or empty list shows an error toast and leaves listPop null, so the
            // course-list button stays inactive.
            if (!(bean.teamlessonDtoList == null || bean.teamlessonDtoList.size <= 0)) {
                // The loop has no break, so the last lesson matching studylasslessonid wins; with
                // no match, playback starts at index 0.
                for (i in 0 until bean.teamlessonDtoList.size) {
                    if (bean.studylasslessonid == bean.teamlessonDtoList[i].classlessonid) {
                        currentVideoListIndex = i
                    }
                }
                val videoBean = bean.teamlessonDtoList[currentVideoListIndex]
                videoSeekToInAdvance = if (videoBean.percentage == 100) {
                    0
                } else {
                    (videoBean.playlength * 1000).toLong()
                }
                mPresenter.getVideo(
                    VideoQuestBean(
                        "2000",
                        videoBean.teamlessonid,
                        videoBean.classchapterid,
                        videoBean.classlessonid
                    )
                )

                // Marks the starting lesson as playing before the popup is built from the same
                // list.
                bean.teamlessonDtoList[currentVideoListIndex].setPlay(true)
                //课程列表弹窗
                listPop = VideoPlayListPop(mContext, bean.teamlessonDtoList)
                listPop!!.setOnVideoItemClick(object : VideoPlayListPop.OnVideoItemClick {
                    override fun onVideoClcik(data: VideoListBean.TeamlessonDtoListBean, index: Int) {
                        // Saves the lesson being left first, because saveVideoRecord reads
                        // videoIndex and the player position, both of which change once the new
                        // videos arrive.
                        saveVideoRecord()
                        currentVideoListIndex = index
                        videoSeekToInAdvance = if (data.percentage == 100) {
                            0
                        } else {
                            (data.playlength * 1000).toLong()
                        }
                        mPresenter.getVideo(
                            VideoQuestBean(
                                "2000",
                                data.teamlessonid,
                                data.classchapterid,
                                data.classlessonid
                            )
                        )

                    }
                })

            } else {
                toast("视频信息错误")
            }


        }


    }

    override fun getVideo(list: List<VideoBean>) {
        // An empty reply is ignored and the current video keeps playing.
        if (list.isNotEmpty()) {
            currentVideoBeanList.clear()
            currentVideoBeanList.addAll(list)
            // Each new lesson starts on its first video, which the strip and the popup highlight.
            videoIndex = 0
            changeAdapter.setNewData(currentVideoBeanList)
            // Playback starts from the source-quality URL of the first video.
            val url = list[0].videosrchdeee
            val decryptedData = AESUtils.aesDecrypt(this, url, "YOUR_AES_KEY")

            video.visibility = View.VISIBLE
            // The screen mode follows the orientation, and the check below switches to full screen
            // if setup left it normal.
            video.setUpAndStartVideo(
                videoList[currentVideoListIndex].chaptername,
                decryptedData,
                if (ScreenUtils.isLandscape()) Jzvd.SCREEN_FULLSCREEN else Jzvd.SCREEN_NORMAL
            )
            if (video.screen != Jzvd.SCREEN_FULLSCREEN) {
                video.gotoFullscreen()
            }
            // The resume offset computed by the caller is applied only after setup, through
            // setSeek.
            video.seekToInAdvance = videoSeekToInAdvance
            video.setSeek()
            currentVideoBeanList[0].setPlay(true)
            // The angle popup is rebuilt for each lesson so that it lists only that lesson's
            // videos.
            changePop = ChangePlayListPop(mContext, currentVideoBeanList)
            changePop!!.setOnVideoItemClick(object : ChangePlayListPop.OnVideoItemClick {
                override fun onVideoClcik(index: Int) {
                    // Switching angle records videoIndex, so later clarity changes and saves refer
                    // to the chosen video, and it plays that video's source-quality URL.
                    videoIndex = index
                    val url = currentVideoBeanList[index].videosrchdeee
                    val decryptedData = AESUtils.aesDecrypt(this@CoursePlayActivity, url, "YOUR_AES_KEY")
                    video.changeShapness(
                        videoList[currentVideoListIndex].chaptername,
                        decryptedData
                    )
                }

            })
        }
    }


    override fun getDetails(bean: ClassDetailsBean) {
    }

    override fun saveVideo(bean: BaseBean) {
        // Each finished save reloads the lesson list; because isRefreshList is already true, the
        // reply only refreshes the popup.
        mPresenter.getVideoList(VideoListQuestBean(teamcourseid, teamchapterid, classchapterid))

    }

    /**
     * 保存当前播放视频进度
     */
    fun saveVideoRecord() {
        // The player position in milliseconds is divided by 1000 and sent as whole seconds, e.g.
        // 95400 becomes "95", the same unit as the playlength read back when a lesson resumes.
        mPresenter.saveVideo(
            SaveVideoLengthQuestBean(
                currentVideoBeanList[videoIndex].classlessonid,
                currentVideoBeanList[videoIndex].videoid, (video.currentPositionWhenPlaying / 1000).toString()
            )
        )
    }

}
