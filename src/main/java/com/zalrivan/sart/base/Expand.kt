package com.zalrivan.sart.base

import android.view.View

/**
 * 为一组 View 设置同一个 OnClickListener，null 项会被跳过
 */
fun setOnClickListener(vararg v: View?, block: View.(view: View) -> Unit) {
    // One listener instance is shared by every view; block gets the clicked view both as its
    // receiver and as its argument.
    val listener = View.OnClickListener { view -> view.block(view) }
    v.forEach {
        it?.setOnClickListener(listener)
    }
}
