/*
 * Declares one presenter request taking MineQuestBean and one view callback receiving MineBean.
 */
package com.zalrivan.sart.ui.mine.contract

import com.zalrivan.sart.ui.mine.bean.MineBean
import com.zalrivan.sart.ui.mine.bean.MineQuestBean

interface MineContract {

    interface View {
        fun onMine(bean: MineBean)
    }

    interface Presenter {
        fun getMine(bean: MineQuestBean)
    }

}
