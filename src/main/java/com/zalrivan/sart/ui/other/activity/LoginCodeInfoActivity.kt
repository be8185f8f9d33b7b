/*
 * Shows the class details found from a class code and lets the user act on them, with the TYPE
 * extra choosing the flow. initView reads the passed LoginCodeInfoBean, setView builds the
 * presenter and the confirm button, and setData or the presenter's onLoginCodeInfo callback fill
 * the labels, the course tags and teamClassId. The confirm button then either forwards teamClassId
 * to LoginActivity (type 0) or, after a dialog, asks the presenter to join the class. The
 * presenter's reply arrives in onLoginCodeConfirm, which closes this screen with RESULT_OK.
 */
package com.zalrivan.sart.ui.other.activity

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SizeUtils
import com.google.android.flexbox.FlexboxLayout
import com.zalrivan.sart.R
import com.zalrivan.sart.appmanager.ActivityTaskManager
import com.zalrivan.sart.appmanager.AppDataManager
import com.zalrivan.sart.base.activity.BaseActivity
import com.zalrivan.sart.event.UserLoginEvent
import com.zalrivan.sart.ui.other.bean.CommonQuestBean
import com.zalrivan.sart.ui.other.bean.FlexBean
import com.zalrivan.sart.ui.other.bean.LoginCodeConfirmQuestBean
import com.zalrivan.sart.ui.other.bean.LoginCodeInfoBean
import com.zalrivan.sart.ui.other.contract.LoginCodeInfoContract
import com.zalrivan.sart.ui.other.presenter.LoginCodeInfoPresenter
import com.zalrivan.sart.utils.CheckUtil
import com.zalrivan.sart.utils.DateUtils
import com.zalrivan.sart.weigets.dialog.CommonDialog
import kotlinx.android.synthetic.main.act_login_code_info.*
import org.greenrobot.eventbus.EventBus

class LoginCodeInfoActivity : BaseActivity<LoginCodeInfoPresenter>(), LoginCodeInfoContract.View {
    /**
     * 0 sends the user on to LoginActivity and any other value joins the class from here; only 1
     * makes a successful confirm post UserLoginEvent.
     */
    var type = 0
    /**
     * Set only from a bean, so it stays null when no BEAN extra arrives and no info callback runs,
     * and the confirm button then refuses to proceed.
     */
    private var teamClassId: String? = null
    private var mContent = ""


    override fun initView() {
        setToolbar("")
        type = getIntentInt("TYPE")
        //班级码扫描详情
        val bean: LoginCodeInfoBean? = intent.getParcelableExtra("BEAN")

        // Registered under its class name with ActivityTaskManager, so it can be found or closed
        // from other screens, for example by closeAllActivity after a login.
        ActivityTaskManager.getInstance().putActivity(this::class.java.name, this)
        // setView runs first so the presenter and the click listener exist before data is shown;
        // the listener reads teamClassId only at click time, so later updates are still picked up.
        setView()
        bean?.run {
            setData(this)
        }
    }

    private fun setData(bean: LoginCodeInfoBean) {
        tvName.text = bean.classname
        tvTeacher.text = bean.teachername
        tvStarTime.text = DateUtils.timeStamp2Date(bean.startdate, "yyyy-MM-dd")
        tvEndTime.text = DateUtils.timeStamp2Date(bean.enddate, "yyyy-MM-dd")
        teamClassId = bean.teamclassid
        setFlexCourse(bean.attributevaluecns)
    }

    private fun setView() {
        mPresenter = LoginCodeInfoPresenter(this, this)
        if (type == 0) {
            mContent = "确认无误，进行下一步吗！"
            tvConfirm.text = "确认无误，下一步"
        } else {
            mContent = "确认加入该班级吗！"
            tvConfirm.text = "确认并加入"
        }
        tvConfirm.setOnClickListener {
            // An empty or null teamClassId means no class was loaded, so a toast is shown instead
            // of navigating or sending a request.
            if (CheckUtil.isEmpty(teamClassId)) {
                showToast("该班级不存在,请确认您的班级码是否正确或者已过期！")
                return@setOnClickListener
            }
            if (type == 0) {
                val bundle = Bundle()
                // LoginActivity gets TYPE 1 and the class id under NAME, so the login screen
                // continues the class-code flow.
                bundle.putInt("TYPE", 1)
                bundle.putString("NAME", teamClassId)
                gotoActivity(LoginActivity::class.java, bundle)
            } else {
                val dialog: CommonDialog = CommonDialog(
                    this, "确认加入该班级吗！",
                    object : CommonDialog.OnCloseListener {
                        override fun onClick(dialog: Dialog, confirm: Boolean) {
                            if (confirm) {
                                val bean = LoginCodeConfirmQuestBean()
                                bean.teamcustid = AppDataManager.getTeamcustId()
                                bean.teamclassid = teamClassId
                                // Sends the current user's teamcustid with the class id; the reply
                                // comes back through onLoginCodeConfirm.
                                mPresenter.getLoginCodeConfirm(bean)
                            }
                        }
                    })
                dialog.show()
            }
        }
    }

    private fun setFlexCourse(mList: List<String>) {
        // Tags are appended to flexCourse and existing children are not removed, so each call adds
        // one tag per course name; the layout is made visible only when CheckUtil.isListNotNull
        // accepts the list.
        if (CheckUtil.isListNotNull(mList)) {
            mList.run {
                for (s in this) {
                    val bean = FlexBean()
                    bean.name = s
                    addCourseTag(flexCourse, bean)
                }
                flexCourse.visibility = View.VISIBLE
            }
        }
    }

    private fun addCourseTag(flexboxLayout: FlexboxLayout, flexBean: FlexBean) {
        val textView = AppCompatTextView(mContext)
        val params: FlexboxLayout.LayoutParams =
            FlexboxLayout.LayoutParams(
                FlexboxLayout.LayoutParams.WRAP_CONTENT,
                FlexboxLayout.LayoutParams.WRAP_CONTENT
            )
        // SizeUtils converts dp to pixels so spacing scales with screen density, e.g. 12dp becomes
        // 36px at 3x density.
        params.topMargin = SizeUtils.dp2px(12f)
        params.leftMargin = SizeUtils.dp2px(8f)
        textView.layoutParams = params
        textView.gravity = Gravity.CENTER
        textView.setPadding(
            SizeUtils.dp2px(6f), SizeUtils.dp2px(4f),
            SizeUtils.dp2px(6f), SizeUtils.dp2px(4f)
        )
        textView.background = ContextCompat.getDrawable(mContext, R.drawable.theme_gra_4_ea_bg)
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.theme_black))
        textView.textSize = 10f
        // The FlexBean is kept as the view's tag so a click handler can recover the course behind
        // a tag.
        textView.tag = flexBean
        textView.text = flexBean.name
        // An empty listener makes the tag clickable without any action.
        textView.setOnClickListener { }
        flexboxLayout.addView(textView)
    }

    override fun setLayout(): Int {
        return R.layout.act_login_code_info
    }


    /**
     * Presenter callback doing the same work as setData, so a fetched bean and a passed one render
     * the same way.
     */
    override fun onLoginCodeInfo(bean: LoginCodeInfoBean) {
        tvName.text = bean.classname
        tvTeacher.text = bean.teachername
        tvStarTime.text = DateUtils.timeStamp2Date(bean.startdate, "yyyy-MM-dd")
        tvEndTime.text = DateUtils.timeStamp2Date(bean.enddate, "yyyy-MM-dd")
        teamClassId = bean.teamclassid
        setFlexCourse(bean.attributevaluecns)
    }



    override fun onLoginCodeConfirm(bean: CommonQuestBean) {
        // Only the join flow posts UserLoginEvent; both flows return RESULT_OK to the caller
        // before finishing.
        if (type == 1) {
            EventBus.getDefault().post(UserLoginEvent())
        }
        setResult(Activity.RESULT_OK)
        finish()
    }
}
