package com.zalrivan.sart.base

import android.view.View

/**
 * 为一组 View 设置同一个 OnClickListener，null 项会被跳过
 */
fun setOnClickListener(v: Array<View?>, block: ((view: View) -> Unit)) {
    // One listener instance is shared by every view, so block must tell the views apart by the
    // view it receives.
    val listener = View.OnClickListener { view -> block.invoke(view) }
    v.forEach {
        it?.setOnClickListener(listener)
    }
}
