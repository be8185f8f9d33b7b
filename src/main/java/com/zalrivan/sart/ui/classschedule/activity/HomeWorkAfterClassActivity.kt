/*
 * Shows one after-class homework task to a student and lets them submit photos or a video for it.
 * initView reads the task id, asks the presenter for the task and wires up four lists;
 * getStudentWork then fills in the task text, teacher audio and images, and either opens
 * submission with a deadline countdown or lists what was already submitted. Photos come from the
 * camera screens through a static callback or from the picture selector through onActivityResult.
 * They are kept in upLoads as paths followed by a TAG marker, with LocalMedia copies in selectList
 * for preview. Submitting runs upLoadQiniu, getQiniuToken, uploadQiniu and uploadFile once per
 * file, sharing currentCount, totalCount and uploadKeys, and after the last file hands the
 * collected keys to the presenter; commitWork then closes the screen and posts an event.
 */
package com.zalrivan.sart.ui.classschedule.activity

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.CountDownTimer
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.zalrivan.sart.BuildConfig
import com.zalrivan.sart.ZalriVanApp
import com.zalrivan.sart.R
import com.zalrivan.sart.base.activity.BaseActivity
import com.zalrivan.sart.base.bean.BaseBean
import com.zalrivan.sart.base.setOnClickListener
import com.zalrivan.sart.bean.CommitStudentWorkQuestBean
import com.zalrivan.sart.bean.StudentWorkBean
import com.zalrivan.sart.bean.StudentWorkQuestBean
import com.zalrivan.sart.event.ClassCapterChangeEvent
import com.zalrivan.sart.ui.classschedule.adapter.HomeWorkImageAdapter
import com.zalrivan.sart.ui.classschedule.adapter.HomeWorkUpLoadAdapter
import com.zalrivan.sart.ui.classschedule.adapter.RecordListAdapter
import com.zalrivan.sart.ui.classschedule.contract.IHomeWorkAfterClassContract
import com.zalrivan.sart.ui.classschedule.presenter.HomeWorkAfterClassPresenter
import com.zalrivan.sart.ui.mine.bean.QiniuResulteBean
import com.zalrivan.sart.ui.mine.bean.QiniuTokenBean
import com.zalrivan.sart.utils.ConerTranfomerUtils
import com.zalrivan.sart.utils.Constant
import com.zalrivan.sart.utils.DateUtils
import com.zalrivan.sart.utils.GsonTools
import com.zalrivan.sart.utils.LogUtil
import com.zalrivan.sart.utils.MediaTypeUtils
import com.zalrivan.sart.utils.OkHttpUtils
import com.zalrivan.sart.weigets.dialog.BaseDialog
import com.zalrivan.sart.weigets.dialog.FullScreenDialog
import com.zalrivan.sart.weigets.glideload.GlideEngine
import com.zalrivan.sart.weigets.pop.ProgressPop
import com.zalrivan.sart.weigets.video.NewArtCourseVideoPlay
import com.zalrivan.sart.weigets.video.NewCameraActivity
import com.zalrivan.sart.weigets.video.NewCameraActivity2
import com.zalrivan.sart.weigets.video.listener.IUIKitCallBack
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.broadcast.BroadcastManager
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.style.PictureParameterStyle
import com.luck.picture.lib.tools.ValueOf
import com.qiniu.android.storage.UpCancellationSignal
import com.qiniu.android.storage.UpCompletionHandler
import com.qiniu.android.storage.UpProgressHandler
import com.qiniu.android.storage.UploadOptions

import java.io.File
import java.io.IOException

import kotlin.jvm.JvmStatic

import okhttp3.Call
import org.greenrobot.eventbus.EventBus

/**
 * description：课后作业
 */
class HomeWorkAfterClassActivity :
    BaseActivity<HomeWorkAfterClassPresenter>(), IHomeWorkAfterClassContract.View {

    //计时器
    var countDownTimer: CountDownTimer? = null

    //详情
    lateinit var detailsBean: StudentWorkBean
    /**
     * ALL, IMG and VIDEO are the states fileType can hold; IMG and VIDEO are also sent as the
     * resource type of the submission and pick the token endpoint in getQiniuToken.
     */
    val ALL = 0
    val IMG = 1000
    val VIDEO = 1002
    /**
     * Starts as ALL, so no upload endpoint is chosen until a photo or video has set it to IMG or
     * VIDEO.
     */
    var fileType = ALL
    lateinit var dialog: BaseDialog
    var videoUrl: String = ""
    var videoCover: String = ""
    /**
     * LocalMedia copies of the shown files, indexed like the upload grid so preview positions and
     * delete broadcasts refer to the same entries; onActivityResult replaces the whole list with
     * the selector's result.
     */
    var selectList: ArrayList<LocalMedia> = arrayListOf()
    /**
     * Filled from the launch intent in initView and copied into every commit request.
     */
    var classstudenttaskid: String = ""

    //原作
    val workRecordAdapter = RecordListAdapter()

    //评语
    val commentRecordAdapter = RecordListAdapter()

    //提交作业
    val upLoadAdapter = HomeWorkUpLoadAdapter()

    //作业图片
    val workImageAdapter = HomeWorkImageAdapter()
    var voiceId: String = ""
    /**
     * File paths or URLs for the upload grid, normally followed by the HomeWorkUpLoadAdapter.TAG
     * marker while fewer than 9 entries are present; the upload loop indexes this list by
     * currentCount, so file entries must come before the marker.
     */
    var upLoads = arrayListOf<String>()

    var voiceImage: ImageView? = null
    var isVoiceStart = false
    /**
     * Built on first use, so a screen that never uploads never creates the popup.
     */
    val progressPop by lazy { ProgressPop(this) }

    var animationDrawable: AnimationDrawable? = null

    override fun initView() {
        setToolbar("课后作业")
        // Reads the extra that the companion getInstance puts under TASK_ID.
        classstudenttaskid = getIntentString(TASK_ID)
        // The presenter must exist before the request on the next line; its answer arrives in
        // getStudentWork.
        mPresenter = HomeWorkAfterClassPresenter(this)
        mPresenter.getStudentWork(StudentWorkQuestBean(classstudenttaskid))
        findViewById<RecyclerView>(R.id.rv_record).apply {
            adapter = workRecordAdapter
            layoutManager = LinearLayoutManager(mContext)
        }
        findViewById<RecyclerView>(R.id.rv_up_work).apply {
            adapter = upLoadAdapter
            layoutManager = GridLayoutManager(mContext, 3)
        }
        findViewById<RecyclerView>(R.id.rv_comment_record).apply {
            adapter = commentRecordAdapter
            layoutManager = LinearLayoutManager(mContext)
        }
        findViewById<RecyclerView>(R.id.rv_pic1).apply {
            layoutManager = GridLayoutManager(mContext, 3)
            adapter = workImageAdapter
        }
        setListener()
        // Listens for the picture library's delete-from-preview action; onDestroy unregisters the
        // same action string.
        BroadcastManager.getInstance(mContext)
            .registerReceiver(
                broadcastReceiver,
                "com.luck.picture.lib.action.delete_preview_position"
            )
    }

    /**
     * Counts down to the submission deadline once per second and, when time runs out, shows the
     * expired text and disables the commit button. Example: 90,061,000 ms left gives totalSecond
     * 90061, totalMinute 1501, totalHour 25, so day 1, hour 25 % 24 = 1, minute 1501 % 60 = 1,
     * second 90061 % 60 = 1.
     */
    fun setTimerData(totalTime: Long) {
        var day = 0L
        var hour = 0L
        var minute = 0L
        var second = 0L
        // The timer is kept in a field so onDestroy can cancel it.
        countDownTimer = object : CountDownTimer(totalTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val totalSecond = millisUntilFinished / 1000
                val totalMinute = totalSecond / 60
                val totalHour = totalMinute / 60
                day = totalHour / 24
                hour = totalHour % 24
                minute = totalMinute % 60
                second = totalSecond % 60
                findViewById<TextView>(R.id.tv_work_timer).apply {
                    text = Html.fromHtml("距离作业提交还剩："+"<strong><font color='#E4875B'>"+day+"</font></strong>"+"天"+"<strong><font color='#E4875B'>"+hour+"</font></strong>"+
                            "小时"+"<strong><font color='#E4875B'>"+minute+"</font></strong>"+"分"+"<strong><font color='#E4875B'>"+second+"</font></strong>"+"秒")
                }
            }

            override fun onFinish() {
                findViewById<TextView>(R.id.tv_work_timer).apply {
                    text = "提交作业时间已过，无法提交"
                }
                findViewById<TextView>(R.id.tv_commit).apply {
                    isEnabled = false
                }
            }
        }
        countDownTimer!!.start()
    }

    private fun setListener() {
        //提交作业
        upLoadAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                // The camera/album chooser is opened from an item inside the upload grid.
                R.id.iv_up -> {
                    cameraSelect()
                }
                R.id.rl_showimg -> {
                    // Opens a full-screen preview of selectList at the tapped grid position; the
                    // style's delete flag depends on whether the student has submitted resources
                    // yet.
                    PictureSelector.create(this@HomeWorkAfterClassActivity)
                        .setPictureStyle(getDefaultStyle(detailsBean.studentWorkResources.isNullOrEmpty()))
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .isNotPreviewDownload(true)
                        .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                        .openExternalPreview(position, selectList)
                }

            }
        }

        // Teacher audio and comment lists get listener objects that receive this activity.
        workRecordAdapter.setOnItemClickListener(WorkRecordItemClickListener(this))
        commentRecordAdapter.setOnItemClickListener(
            VoiceRecordClickListener(
                this
            )
        )
        // The block compares its receiver by reference with the commit button and the video box to
        // decide which was tapped.
        setOnClickListener(
            findViewById<TextView>(R.id.tv_commit),
            findViewById<RelativeLayout>(R.id.rl_video)
        ) {
            when {
                this === this@HomeWorkAfterClassActivity.findViewById<TextView>(R.id.tv_commit) -> {
                    // For photos the grid must hold more than one entry, e.g. one photo plus the
                    // marker is 2 and starts the upload, while the marker alone is 1 and does
                    // nothing.
                    if ((fileType == IMG) && upLoadAdapter.data.size > 1) {
                        upLoadQiniu()
                    }
                    // For a video, a picked file path must be present.
                    if ((fileType == VIDEO) && videoUrl.isNotEmpty()) {
                        upLoadQiniu()
                    }
                }
                this === this@HomeWorkAfterClassActivity.findViewById<RelativeLayout>(R.id.rl_video) -> {
                    initDialog(videoUrl)
                }
            }
        }
    }

    override fun setLayout(): Int {
        return R.layout.activity_course_after
    }

    /**
     * Cancelling the countdown stops further ticks from touching views of a destroyed screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            countDownTimer = null
        }
        // Unregisters with the same action string used in initView.
        if (broadcastReceiver != null) {
            BroadcastManager.getInstance(mContext).apply {
                unregisterReceiver(
                    broadcastReceiver,
                    "com.luck.picture.lib.action.delete_preview_position"
                )
            }
        }
    }

    /**
     * 上传，删除照片刷新照片adapter并添加添加图片地址
     */
    private fun resetPhoto() {
        // Leaves only the marker entry, giving an empty upload grid.
        upLoads.clear()
        upLoads.add(HomeWorkUpLoadAdapter.TAG)
        upLoadAdapter.setNewData(upLoads)
    }

    /**
     *  选择照片对话框
     */
    private fun cameraSelect() {
        // A new chooser dialog is built on each call and stored in the field, replacing any
        // earlier one.
        dialog = object : BaseDialog(mContext) {
            override fun getLayoutResId(): Int {
                return R.layout.community_img_select_dialog
            }
        }
        val tvCamera = dialog.findViewById<TextView>(R.id.tv_camera)
        val tvPhoneAlbum = dialog.findViewById<TextView>(R.id.tv_phone_album)
        val tvCancel = dialog.findViewById<TextView>(R.id.tv_cancel)
        val tvVideo = dialog.findViewById<TextView>(R.id.tv_video)
        if (fileType == ALL) {
            tvVideo.visibility = View.GONE
        } else {
            tvVideo.visibility = View.GONE
        }

        // One shared handler object gets the chooser's text views and is called with whichever of
        // the four views was tapped.
        val clickListener = CameraSelectClickListener(this, tvCamera, tvPhoneAlbum, tvVideo)
        setOnClickListener(
            tvCamera,
            tvPhoneAlbum,
            tvCancel,
            tvVideo
        ) {
            clickListener.invoke(this)
        }
        dialog.show()
    }

    /**
     * 调起照相录制
     */
    fun getVideo(cameraType: Int) {
        // Starts the camera screen and gets its result through a static callback rather than
        // onActivityResult.
        val intent = Intent(mContext, NewCameraActivity::class.java)
        intent.putExtra("camera_type", cameraType)
        // The callback is a static field of NewCameraActivity, so it is assigned before the screen
        // starts and holds a reference to this activity.
        NewCameraActivity.mCallBack = object : IUIKitCallBack {

            override fun onSuccess(data: Any) {
                // An empty result only shows an error toast; results that are not .jpg or .png
                // paths are ignored.
                if (data.toString() == "") return toast("图片格式错误")
                if (data.toString().contains(".jpg") || data.toString().contains(".png")) {
                    fileType = IMG
                    val path = Uri.fromFile(File(data.toString()))
                    LogUtil.e("返回的图片地址：$path")
                    // Takes off the trailing marker so the new path is added before it, keeping
                    // files first in the list.
                    if (upLoads.lastOrNull() == HomeWorkUpLoadAdapter.TAG) upLoads.removeAt(upLoads.size - 1)
                    val lm = LocalMedia()
                    path.path?.let {
                        upLoads.add(it)
                        // The id is parsed from the text after the last slash; with no slash
                        // lastIndexOf gives -1, plus 1 is 0, so the id stays -1.
                        val lastIndexOf: Int = it.lastIndexOf("/") + 1
                        var id: Long = -1
                        if (lastIndexOf > 0) {
                            val substring: String = it.substring(lastIndexOf)
                            id = ValueOf.toLong(substring)
                        }
                        lm.id = id
                        lm.realPath = it
                        lm.path = it
                        // The photo is added to selectList too, keeping preview positions in step
                        // with the grid.
                        selectList.add(lm)
                    }
                    // Puts the marker back only while fewer than 9 entries exist, e.g. 8 photos
                    // become 9 entries with the marker and a 9th photo leaves none.
                    if (upLoads.size < 9) upLoads.add(HomeWorkUpLoadAdapter.TAG)
                    upLoadAdapter.setNewData(upLoads)
                }
            }

            override fun onError(module: String, errCode: Int, errMsg: String) {
            }
        }
        startActivity(intent)
    }

    /**
     * 调起照相录制（NewCameraActivity2）
     */
    fun getVideo2(cameraType: Int) {
        // Same flow as getVideo, but through NewCameraActivity2 and its own static callback.
        val intent = Intent(mContext, NewCameraActivity2::class.java)
        intent.putExtra("camera_type", cameraType)
        NewCameraActivity2.mCallBack = object : IUIKitCallBack {
            override fun onSuccess(data: Any) {
                if (data.toString() == "") return toast("图片格式错误")
                if (data.toString().contains(".jpg") || data.toString().contains(".png")) {
                    fileType = IMG
                    val path = Uri.fromFile(File(data.toString()))
                    LogUtil.e("返回的图片地址：$path")
                    if (upLoads.lastOrNull() == HomeWorkUpLoadAdapter.TAG) upLoads.removeAt(upLoads.size - 1)
                    val lm = LocalMedia()
                    path.path?.let {
                        upLoads.add(it)
                        val lastIndexOf: Int = it.lastIndexOf("/") + 1
                        var id: Long = -1
                        if (lastIndexOf > 0) {
                            val substring: String = it.substring(lastIndexOf)
                            id = ValueOf.toLong(substring)
                        }
                        lm.id = id
                        lm.realPath = it
                        lm.path = it
                        selectList.add(lm)
                    }
                    if (upLoads.size < 9) upLoads.add(HomeWorkUpLoadAdapter.TAG)
                    upLoadAdapter.setNewData(upLoads)
                }
            }

            override fun onError(module: String, errCode: Int, errMsg: String) {
            }
        }
        startActivity(intent)
    }

    /**
     * Fills the screen from the loaded task. With no submitted resources the submit area and
     * countdown are shown; otherwise the success badge is shown, the submit bar is hidden and the
     * submitted URLs fill the grid and selectList.
     */
    override fun getStudentWork(bean: StudentWorkBean) {
        // Without teamblogDTO the method stops before setting detailsBean, which the preview style
        // later reads.
        if (bean.teamblogDTO == null) return toast("数据错误")
        detailsBean = bean
        val teamblogDTO = bean.teamblogDTO
        findViewById<TextView>(R.id.tv_work_title).apply {
            text = teamblogDTO.blogname
        }

        findViewById<TextView>(R.id.tv_teacher_name).apply {
            text = String.format(
                "%s / %s",
                teamblogDTO.teachername,
                DateUtils.timeStamp2Date(teamblogDTO.createdtimestamp, "yyyy.MM.dd HH:mm")
            )
        }

        findViewById<TextView>(R.id.tv_work_content).apply {
            text = teamblogDTO.content
        }
        if (teamblogDTO.audioList != null) {
            workRecordAdapter.setNewData(teamblogDTO.audioList)
        }
        if (teamblogDTO.imageList != null) {
            workImageAdapter.setNewData(teamblogDTO.imageList)
        }

        if (bean.studentWorkResources.isNullOrEmpty()) {
            resetPhoto()
            // In submission mode an endtime above 0 starts a countdown of endtime minus the
            // current time in ms and enables commit; otherwise the expired text is shown and
            // commit is disabled.
            findViewById<ImageView>(R.id.iv_success).apply {
                visibility = View.GONE
            }
            findViewById<LinearLayout>(R.id.ll_bottom).apply {
                visibility = View.VISIBLE
            }
            //计时器
            if (bean.endtime > 0) {
                //设置定时器
                setTimerData(bean.endtime - System.currentTimeMillis())
                findViewById<TextView>(R.id.tv_commit).apply {
                    isEnabled = true
                }
            } else {
                findViewById<TextView>(R.id.tv_work_timer).apply {
                    text = "提交作业时间已过，无法提交"
                }
                findViewById<TextView>(R.id.tv_commit).apply {
                    isEnabled = false
                }
            }

        } else {
            if (upLoads.size < 9) {
                upLoads.add(HomeWorkUpLoadAdapter.TAG)
            }
            upLoadAdapter.setNewData(upLoads)
            findViewById<ImageView>(R.id.iv_success).apply {
                visibility = View.VISIBLE
            }
            findViewById<LinearLayout>(R.id.ll_bottom).apply {
                visibility = View.GONE
            }

            // The list is cleared before the submitted URLs are added, so only those URLs end up
            // in the grid.
            upLoads.clear()
            for (studentWorkResource in bean.studentWorkResources) {
                val lm = LocalMedia()
                // Resources without a URL are skipped, so the grid and selectList get the same
                // number of entries.
                if (studentWorkResource.sourcesurl != null) {
                    upLoads.add(studentWorkResource.sourcesurl)
                    val lastIndexOf: Int = studentWorkResource.sourcesurl.lastIndexOf("/") + 1
                    var id: Long = -1
                    if (lastIndexOf > 0) {
                        val substring: String = studentWorkResource.sourcesurl.substring(lastIndexOf)
                        id = ValueOf.toLong(substring)
                    }
                    lm.id = id
                    lm.realPath = studentWorkResource.sourcesurl
                    lm.path = studentWorkResource.sourcesurl
                    selectList.add(lm)
                }

            }
            upLoadAdapter.setNewData(upLoads)
        }

    }

    override fun commitWork(bean: BaseBean) {
        toast("提交成功")
        finish()
        // The event is posted after finish() so other subscribers can react to the submitted work.
        EventBus.getDefault().post(ClassCapterChangeEvent())
    }

    /**
     * 图片功能样式
     */
    private fun getDefaultStyle(showDelete: Boolean): PictureParameterStyle {
        val style = PictureParameterStyle().apply {
            // Set from the argument, which the preview call computes from whether any resources
            // are already submitted.
            pictureExternalPreviewGonePreviewDelete = showDelete
            isChangeStatusBarFontColor = false
            isOpenCompletedNumStyle = false
            isOpenCheckNumStyle = false
            pictureStatusBarColor = Color.parseColor("#393a3e")
            pictureTitleBarBackgroundColor = Color.parseColor("#393a3e")
            pictureContainerBackgroundColor =
                ContextCompat.getColor(mContext, R.color.black)
            pictureTitleUpResId = R.drawable.picture_icon_arrow_up
            pictureTitleDownResId = R.drawable.picture_icon_arrow_down
            pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval
            pictureLeftBackIcon = R.drawable.picture_icon_back
            pictureTitleTextColor =
                ContextCompat.getColor(mContext, R.color.picture_color_white)
            pictureCancelTextColor =
                ContextCompat.getColor(mContext, R.color.picture_color_white)
            pictureCheckedStyle = R.drawable.picture_checkbox_selector
            pictureBottomBgColor =
                ContextCompat.getColor(mContext, R.color.picture_color_grey)
            pictureCheckNumBgStyle = R.drawable.picture_num_oval
            picturePreviewTextColor =
                ContextCompat.getColor(mContext, R.color.picture_color_fa632d)

            pictureUnPreviewTextColor =
                ContextCompat.getColor(mContext, R.color.picture_color_white)
            pictureCompleteTextColor =
                ContextCompat.getColor(mContext, R.color.picture_color_fa632d)
            pictureUnCompleteTextColor =
                ContextCompat.getColor(mContext, R.color.picture_color_white)
            picturePreviewBottomBgColor =
                ContextCompat.getColor(mContext, R.color.black)
            pictureExternalPreviewDeleteStyle = R.drawable.picture_delete_icon_new
            pictureOriginalControlStyle = R.drawable.picture_original_wechat_checkbox
            pictureNavBarColor = Color.parseColor("#393a3e")
            pictureTitleTextColor = Color.parseColor("#4d4d4d")
        }


        return style
    }


    /**
     * Handles the picture selector's result. The first file decides whether the pick is treated as
     * photos or a video; the other files are not checked.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 188：图片选择器返回
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // The selector's result replaces selectList, so earlier camera photos are dropped from
            // both lists.
            selectList = PictureSelector.obtainMultipleResult(data) as ArrayList<LocalMedia>
            //以第一个文件判断类型
            val media = selectList[0]
            media?.run {
                val filePath = realPath
                upLoads.clear()
                // Clears the adapter's own data as well as upLoads before refilling.
                upLoadAdapter.data.clear()
                when {
                    MediaTypeUtils.isPictrue(filePath) -> {
                        fileType = IMG
                        findViewById<RelativeLayout>(R.id.rl_video).apply {
                            visibility = View.GONE
                        }
                        findViewById<RecyclerView>(R.id.rv_up_work).apply {
                            visibility = View.VISIBLE
                        }
                        selectList.forEach {
                            // Cropped but not compressed uses cutPath, any compressed file uses
                            // compressPath, otherwise the original realPath.
                            val path = when {
                                it.isCut && !it.isCompressed -> {
                                    // 裁剪过
                                    it.cutPath
                                }
                                it.isCompressed || it.isCut && it.isCompressed -> {
                                    // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                                    it.compressPath
                                }
                                else -> {
                                    // 原图
                                    it.realPath
                                }
                            }
                            upLoads.add(path)
                        }
                        // Adds the marker after the photos while fewer than 9 entries exist.
                        if (upLoads.size < 9) upLoads.add(HomeWorkUpLoadAdapter.TAG)
                        upLoadAdapter.setNewData(upLoads)
                    }
                    // A video hides the photo grid, shows the video box with a rounded thumbnail,
                    // and leaves its path as the single upLoads entry, so the upload count becomes
                    // 1.
                    MediaTypeUtils.isVideo(filePath) -> {
                        videoUrl = filePath
                        fileType = VIDEO
                        findViewById<RelativeLayout>(R.id.rl_video).apply {
                            visibility = View.VISIBLE
                        }
                        findViewById<RecyclerView>(R.id.rv_up_work).apply {
                            visibility = View.GONE
                        }
                        getLocalVideoDuration(filePath)
                        val videoThumb = getVideoThumb(filePath)
                        Glide.with(this@HomeWorkAfterClassActivity).load(videoThumb).apply(
                            ConerTranfomerUtils.getAllCorners(
                                3F
                            )
                        )
                            .into(findViewById<ImageView>(R.id.iv_video_cover))
                        upLoads.add(filePath)
                    }
                    else -> {}
                }
            }
        }
    }


    //获取视频时长
    fun getLocalVideoDuration(videoPath: String?): Int {
        // Returns the video's duration in milliseconds from its metadata, or 0 if reading fails;
        // the retriever is released in finally either way.
        val mediaMetadataRetriever = MediaMetadataRetriever()
        return try { /*如果文件不存在：mediaMetadataRetriever.setDataSource(videoPath)这句代码会抛出
             java.lang.IllegalArgumentException异常*/
            mediaMetadataRetriever.setDataSource(videoPath)
            mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!
                .toInt()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            0 //异常返回时间长度为0
        } finally {
            mediaMetadataRetriever.release()
        }
    }

    //获取视频缩略图
    fun getVideoThumb(path: String?): Bitmap? {
        // Reads a representative frame of the video as a Bitmap and releases the retriever right
        // after the frame is taken.
        val media = MediaMetadataRetriever()
        media.setDataSource(path)
        return media.frameAtTime.also { media.release() }
    }

    /**
     * Keys returned for each finished upload, in upload order; they become the submission's
     * sourcesUrls.
     */
    private val uploadKeys = arrayListOf<String>()

    /**
     * Chooses the token endpoint by fileType, one for videos and one for images; with ALL no
     * request is made.
     */
    private fun getQiniuToken(path: String) {
        when (fileType) {
            VIDEO -> uploadQiniu("http://oss.upload-host.example:8080/api-oss/qiniu/oss/policy?bucket=MV", path)
            IMG -> uploadQiniu("http://oss.upload-host.example:8080/api-oss/qiniu/oss/policy?bucket=MI", path)

        }

    }

    //获取七牛token
    private fun uploadQiniu(url: String, path: String) {
        // Fetches an upload policy asynchronously, parses it with GsonTools, and on the success
        // code uploads the path with the returned key and token; a non-success code dismisses the
        // popup and shows a failure toast on the UI thread.
        OkHttpUtils.getInstance().getDataAsynFromNet(
            url,
            object : OkHttpUtils.MyNetCall {
                override fun success(call: Call, response: okhttp3.Response) {
                    val qiniuTokenBean: QiniuTokenBean? =
                        GsonTools.changeGsonToBean(response.body()?.string(), QiniuTokenBean::class.java)
                    qiniuTokenBean?.let {
                        when (qiniuTokenBean.code) {
                            Constant.SUCCESS_CODE -> {
                                uploadFile(
                                    path,
                                    qiniuTokenBean.data.keys,
                                    qiniuTokenBean.data.token
                                )
                            }
                            else -> runOnUiThread {
                                progressPop.dismiss()
                                toast("上传失败")
                            }

                        }
                    }
                }

                // Debug builds show the exception text; release builds show a generic failure
                // message.
                override fun failed(call: Call?, ioexception: IOException?) {
                    runOnUiThread { progressPop.dismiss() }
                    if (BuildConfig.DEBUG) {
                        toast("失败上传${ioexception.toString()}")
                    } else {
                        toast("上传失败")
                    }
                }
            })
    }

    /**
     * Checked by the upload's cancellation signal; upLoadQiniu resets it to false.
     */
    var isCancelleds: Boolean = false
    /**
     * currentCount is the zero-based index in upLoads of the file being uploaded, totalCount the
     * number of non-marker entries.
     */
    var currentCount = 0
    var totalCount = 0
    /**
     * One request object is reused across all uploads of a submission and filled in as files
     * finish.
     */
    private val commitQuestBean = CommitStudentWorkQuestBean()

    //上传通用方法
    fun uploadFile(path: String?, file: String?, token: String?) {
        // Uploads one file through the app's shared upload manager. On success the returned key is
        // saved; for photos the next file starts until the last one, then the keys are committed
        // through the presenter. A video commits after its single upload.
        ZalriVanApp.getInstance().uploadManager.put(
            path, file, token,
            UpCompletionHandler { key, info, response ->
                if (info.isOK) {
                    commitQuestBean.resourcestype = fileType
                    commitQuestBean.classstudenttaskid = classstudenttaskid
                    if (fileType == IMG) {
                        // The file just finished is the last one when currentCount equals
                        // totalCount - 1, e.g. with 3 photos the completions at 0 and 1 move on
                        // and the one at 2 commits 3 keys.
                        if (currentCount == totalCount - 1) {
                            //całość
                            progressPop.dismiss()
                            val instance: QiniuResulteBean =
                                Gson().fromJson(response.toString(), QiniuResulteBean::class.java)
                            uploadKeys.add(instance.key)
                            commitQuestBean.sourcesUrls = uploadKeys
                            mPresenter.commitWork(commitQuestBean)
                        } else {
                            //inne
                            ++currentCount
                            val instance: QiniuResulteBean =
                                Gson().fromJson(response.toString(), QiniuResulteBean::class.java)
                            uploadKeys.add(instance.key)

                            // Multi-file progress counts finished files, e.g. 1 of 4 gives 1.0 / 4
                            // * 100 = 25.
                            if (totalCount > 1) {
                                val percent = currentCount.toDouble() / totalCount * 100
                                progressPop.setProgress(percent.toInt())
                            }
                            // Starts the next file by asking for a new token, so files upload one
                            // after another, never in parallel.
                            getQiniuToken(upLoads[currentCount])
                        }
                    } else if (fileType == VIDEO) {
                        // Video submissions send an empty imageurl along with the uploaded key.
                        progressPop.dismiss()
                        val instance: QiniuResulteBean =
                            Gson().fromJson(response.toString(), QiniuResulteBean::class.java)
                        commitQuestBean.imageurl = ""
                        uploadKeys.add(instance.key)
                        commitQuestBean.sourcesUrls = uploadKeys
                        mPresenter.commitWork(commitQuestBean)
                    }
                } else {
                    // A failed upload resets the counters and progress and stops the chain; keys
                    // gathered so far stay until the next upLoadQiniu clears them.
                    totalCount = 0
                    currentCount = 0
                    progressPop.setProgress(0)
                    progressPop.dismiss()
                    toast(info.error)
                }
            },
            UploadOptions(
                null,
                null,
                false,
                UpProgressHandler { _, percent ->
                    if (totalCount == 1) {
                        // Byte-level progress is shown only for a single-file upload, e.g. percent
                        // 0.42 shows 42; multi-file uploads rely on the per-file count instead.
                        progressPop.setProgress((percent * 100).toInt())
                    }
                },
                UpCancellationSignal { isCancelleds }
            )
        )
    }


    /**
     * Resets shared upload state, counts the files to send, shows the progress popup and starts
     * the chain with the first entry.
     */
    private fun upLoadQiniu() {
        currentCount = 0
        uploadKeys.clear()
        if (fileType == IMG) {
            // For photos the list is replaced by the adapter's source data, so deletions made in
            // the grid are included.
            upLoads = upLoadAdapter.getSourceData() as ArrayList<String>
        }
        isCancelleds = false
        totalCount = 0
        // The marker entry is not counted, e.g. 3 photos plus the marker give totalCount 3.
        for (i in upLoads.indices) {
            if (HomeWorkUpLoadAdapter.TAG.equals(upLoads[i])) continue
            ++totalCount
        }
        progressPop.showLocation(window.decorView)
        getQiniuToken(upLoads[currentCount])
    }

    /**
     * 显示视频播放dialog
     * */
    private fun initDialog(url: String) {
        // Shows the picked video in a full-screen dialog with close and delete buttons; the player
        // is set up with the URL before the dialog opens.
        val dialog = object : FullScreenDialog(1, mContext) {
            override fun getLayoutResId(): Int {
                return R.layout.dialog_community_video
            }
        }

        // Close and delete buttons get listener objects; the delete one also receives this
        // activity.
        dialog.findViewById<View>(R.id.iv_close).setOnClickListener(CloseDialogClickListener(dialog))
        dialog.findViewById<View>(R.id.iv_delete)
            .setOnClickListener(DeleteVideoClickListener(this, dialog))
        val jzvd = dialog.findViewById<NewArtCourseVideoPlay>(R.id.jzvd)
        jzvd.setUp(url, "")

        // Dismiss and show listeners are attached to the dialog; the show listener receives the
        // player view.
        dialog.setOnDismissListener(VideoDialogDismissListener)
        dialog.setOnShowListener(VideoDialogShowListener(jzvd))
        dialog.show()
    }

    /**
     * clean videoUrl
     */
    fun deleteVideo() {
        // Drops the picked video and goes back to an empty photo grid that holds only the marker,
        // with fileType set to IMG.
        videoUrl = ""
        fileType = IMG
        findViewById<RelativeLayout>(R.id.rl_video).apply {
            visibility = View.GONE
        }
        findViewById<RecyclerView>(R.id.rv_up_work).apply {
            visibility = View.VISIBLE
        }
        upLoads.clear()
        upLoads.add(HomeWorkUpLoadAdapter.TAG)
        upLoadAdapter.setNewData(upLoads)
        selectList.clear()
    }


    /**
     * Removes the same position from selectList and the upload adapter when a picture is deleted
     * in preview, keeping both lists in step.
     */
    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (TextUtils.isEmpty(action)) {
                return
            }
            if ("com.luck.picture.lib.action.delete_preview_position" == action) {
                // 外部预览图片删除事件
                val extras = intent.extras
                // Broadcasts without extras are ignored.
                if (extras != null) {
                    val position = extras.getInt("position")
                    selectList.removeAt(position)
                    upLoadAdapter.remove(position)
                    upLoadAdapter.notifyItemRemoved(position)
                }
            }
        }
    }


    /**
     * TASK_ID is the intent key shared by getInstance and initView.
     */
    companion object {
        const val TASK_ID = "classstudenttaskid"

        @JvmStatic
        fun getInstance(context: Context, classstudenttaskid: String) {
            // Starts this screen with the given task id as an extra; initView reads it to load the
            // task.
            val intent = Intent(context, HomeWorkAfterClassActivity::class.java)
            intent.putExtra(TASK_ID, classstudenttaskid)
            ActivityUtils.startActivity(intent)
        }
    }

}
