/*
 * Declares TestBean, a subclass of BaseBean that adds no members.
 */
package com.zalrivan.sart.ui.mine.bean

import com.zalrivan.sart.base.bean.BaseBean

class TestBean : BaseBean()
