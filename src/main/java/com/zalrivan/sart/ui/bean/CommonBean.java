/*
 * Declares nothing of its own, so it carries only what BaseBean defines.
 */
package com.zalrivan.sart.ui.bean;

import com.zalrivan.sart.base.bean.BaseBean;

public class CommonBean extends BaseBean {
}
