/*
 * Phone-number entry screen for code login. When it is started with type 1, it becomes a
 * bind-phone screen for a given openid. ButterKnife wires the views and the onViewClicked handler
 * in onCreate. initView reads the intent extras, registers the activity with ActivityTaskManager
 * and attaches a watcher that enables the next button only while the field holds text. Pressing
 * next checks the trimmed number against rex_phone, which onActivityResult swaps when an area code
 * comes back. loginSuccess stores the token, closes the registered activities and broadcasts the
 * login events.
 */
package com.zalrivan.sart.ui.other.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.zalrivan.sart.R;
import com.zalrivan.sart.appmanager.ActivityTaskManager;
import com.zalrivan.sart.appmanager.AppManager;
import com.zalrivan.sart.base.activity.BaseActivity;
import com.zalrivan.sart.event.UserLoginEvent;
import com.zalrivan.sart.event.WebReloadEvent;
import com.zalrivan.sart.utils.LiveDataBus;
import com.zalrivan.sart.utils.LoginUtil;
import com.zalrivan.sart.utils.PhoneNumberAuthUtils;
import com.zalrivan.sart.weigets.KeyboardStateObserver;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/** <p>验证码登录页，type == 1 时用于绑定手机号</p>
 */
public class LoginByVcodeV2Activity extends BaseActivity {
    /**
     * Compared exactly in onActivityResult, so any other text, such as "86" without the plus sign,
     * selects the looser pattern.
     */
    private static final String CHINA = "+86";
    /**
     * Mainland mobile format: a 1, then a digit from 3 to 9, then nine more digits, eleven in all.
     * "13812345678" passes, while "12812345678" fails on its second digit.
     */
    private static final Pattern REX_PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final int QUEST_CODE = 1;

    @BindView(R.id.et_phoneemail)
    AppCompatEditText etPhoneemail;
    @BindView(R.id.tv_arecode)
    AppCompatTextView tvArecode;
    @BindView(R.id.ll_bottom)
    LinearLayoutCompat llBottom;
    @BindView(R.id.tv_next)
    AppCompatTextView tvNext;
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.tv_tips)
    AppCompatTextView tvTips;

    //region 业务变量在下
    private String openidType;
    private String openid;
    private String areCode;
    //endregion

    //region 通用变量在下
    int type; // == 1 ?绑定手机登录

    private KeyboardStateObserver keyboardChangeListener;
    /**
     * Starts as the mainland pattern so that it matches the initial areaCode of +86.
     */
    private Pattern rex_phone = REX_PHONE;
    private String areaCode = CHINA;
    private String phone;
    //endregion

    @Override
    protected int setLayout() {
        return R.layout.activity_loginbyvcode;
    }

    /**
     * The context only builds the Intent, and ActivityUtils starts it. The extra keys must match
     * the ones initView reads.
     */
    public static void startActivity(Context context, String openId, int type) {
        Intent intent = new Intent(context, LoginByVcodeV2Activity.class);
        intent.putExtra("openid", openId);
        intent.putExtra("type", type);
        ActivityUtils.startActivity(intent);
    }

    @Override
    protected void initView() {

        type = getIntentInt("type");
        // Only type 1 changes the title and tips, hides the bottom area and reads openid; for any
        // other type, openid stays null.
        if (type == 1) {
            tvTitle.setText("绑定手机号");
            llBottom.setVisibility(View.GONE);
            tvTips.setText("绑定后可使用手机快捷登录，还可提升账号安全性");
            openid = getIntentString("openid");
        }

        // Registered under the class name so that closeAllActivity in loginSuccess can reach this
        // screen.
        ActivityTaskManager.getInstance().putActivity(getClass().getName(), this);

        keyboardChangeListener = KeyboardStateObserver.getKeyboardStateObserver(this);
        //快捷登录验证码页面
        setListenner();
    }

    private void setListenner() {
        etPhoneemail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text enables the button, including text made only of spaces; the
                // format check waits for the click.
                loginBtnEnable(!StringUtils.isEmpty(s.toString()));
            }
        });
    }

    /**
     * Both states use the same background drawable; only the text color and the enabled flag
     * differ.
     */
    private void loginBtnEnable(boolean enabled) {
        if (enabled) {
            tvNext.setBackgroundDrawable(
                    getResouceDrawable(R.drawable.theme_gra_5_bg));
            tvNext.setTextColor(getResourceColor(R.color.white));
            tvNext.setEnabled(true);
        } else {
            tvNext.setBackgroundDrawable(
                    getResouceDrawable(R.drawable.theme_gra_5_bg));
            tvNext.setTextColor(getResourceColor(R.color.all_66));
            tvNext.setEnabled(false);
        }
    }

    @OnClick({R.id.iv_loginbyweibo, R.id.iv_loginbywechat, R.id.tv_next, R.id.tv_useragreement, R.id.ll_areacode, R.id.tv_privacyagreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_useragreement:
                openH5WebView("common/protocol/service");
                break;
            case R.id.tv_privacyagreement:
                openH5WebView("common/protocol/privacy");
                break;
            case R.id.iv_loginbywechat:
                LoginUtil.getInstance().loginByWechat();
                break;
            case R.id.iv_loginbyweibo:

                break;
            case R.id.tv_next:
                if (TextUtils.isEmpty(etPhoneemail.getText())) {
                    toast("手机号码不能为空");
                    return;
                }

                // The input is trimmed before checkRegex, so leading or trailing spaces do not
                // count against the format.
                if (!checkRegex(rex_phone, etPhoneemail.getText().toString().trim())) {
                    toast("请输入正确手机号码");
                    return;
                }

                // Area code and phone are captured only after both checks pass, so a failed
                // attempt leaves their previous values in place.
                areCode = tvArecode.getText().toString();
                phone = etPhoneemail.getText().toString().trim();
                break;
        }
    }

    /**
     * The token is stored before the activities close and the events fire, so WebReloadEvent and
     * UserLoginEvent listeners run after AppManager.userLogin. The "userlogin" channel receives an
     * empty string as its value.
     */
    public void loginSuccess(String token) {
        AppManager.userLogin(token);
        ActivityTaskManager.getInstance().closeAllActivity();
        PhoneNumberAuthUtils.getInstance().quitPage();
        EventBus.getDefault().post(new WebReloadEvent());
        EventBus.getDefault().post(new UserLoginEvent());
        LiveDataBus.get()
                .with("userlogin")
                .setValue("");
        toast("登录成功");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK reply, whatever its requestCode, is treated as an area-code pick.
        if (resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                areaCode = bundle.getString("areacode");
                tvArecode.setText(areaCode);
                // Any code other than +86 switches to Patterns.PHONE, the general Android phone
                // pattern, which accepts separators and lengths that REX_PHONE rejects.
                if (CHINA.equals(areaCode)) {
                    rex_phone = REX_PHONE;
                } else {
                    rex_phone = Patterns.PHONE;
                }

            }
        }
    }

    @Override
    protected boolean isDark() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds fields and click handlers through LoginByVcodeV2Activity_ViewBinding; the bound
        // views are null until this call.
        ButterKnife.bind(this);

    }
}
