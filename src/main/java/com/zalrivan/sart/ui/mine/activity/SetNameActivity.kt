/*
 * Lets the user edit one text value and returns it to the caller as an activity result. The int
 * extra "status" picks the mode: 0 edits a name, and any other value relabels the same screen for
 * a school. Both modes prefill the field from the "name" extra. The confirm button's background
 * follows whether the field is empty. A tap returns the trimmed text under "name" together with
 * the same status, so the caller can tell which value came back.
 */
package com.zalrivan.sart.ui.mine.activity

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import com.zalrivan.sart.R
import com.zalrivan.sart.base.activity.BaseActivity
import com.zalrivan.sart.ui.mine.contract.SetNameContract
import com.zalrivan.sart.ui.mine.presenter.SetNamePresenter
import com.zalrivan.sart.utils.CheckUtil

/**
 * 描述 ： 设置昵称页面
 */
class SetNameActivity : BaseActivity<SetNamePresenter>(), SetNameContract.View {
    private var name: String?=null
    private var status : Int = 0

    override fun initView() {
        // Both extras are read once here: setView uses name to prefill the field, and status is
        // echoed back in the result.
        name = getIntentString("name")
        status = getIntentInt("status")
        if(status == 0){
            setToolbar("修改名字")
        }else{
            setToolbar("填写学校")
            findViewById<AppCompatTextView>(R.id.tvTitle).text = "所读学校"
            findViewById<AppCompatEditText>(R.id.etName).hint = "请输入您的所在学校"
        }

        setView()
    }


    private fun setView() {
        findViewById<AppCompatEditText>(R.id.etName).setText(name)
        // The initial background matches the prefilled text, theme when it has characters and grey
        // otherwise; the watcher below keeps it in step after edits.
        if(name?.length!! > 0){
            findViewById<AppCompatTextView>(R.id.tvConfirm).setBackgroundResource(R.drawable.common_theme_8_bg)
        }else{
            findViewById<AppCompatTextView>(R.id.tvConfirm).setBackgroundResource(R.drawable.common_gay_8_bg)
        }

        findViewById<AppCompatEditText>(R.id.etName).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // This checks the raw text, so a value of only spaces gets the theme background
                // even though the click handler trims it and returns nothing.
                if(s.isNotEmpty()){
                    findViewById<AppCompatTextView>(R.id.tvConfirm).setBackgroundResource(R.drawable.common_theme_8_bg)
                }else{
                    findViewById<AppCompatTextView>(R.id.tvConfirm).setBackgroundResource(R.drawable.common_gay_8_bg)
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

        })

        findViewById<AppCompatTextView>(R.id.tvConfirm).setOnClickListener {
            var intent = Intent()
            // This local shadows the name field, which keeps what the caller passed in.
            var  name = findViewById<AppCompatEditText>(R.id.etName).text.toString().trim()
            if(CheckUtil.isNotEmpty(name)){
                intent.putExtra("name",name)
                intent.putExtra("status",status)
                setResult(Activity.RESULT_OK,intent)
                finish()
            }
        }
    }

    override fun setLayout(): Int {
        return R.layout.act_set_name
    }

}
