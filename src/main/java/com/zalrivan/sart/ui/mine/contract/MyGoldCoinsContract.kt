/*
 * Declares the gold coins screen calls: two presenter requests, one for summary info and one for
 * the list.
 */
package com.zalrivan.sart.ui.mine.contract

import com.zalrivan.sart.ui.mine.bean.MyGoldCoinsInfoBean
import com.zalrivan.sart.ui.mine.bean.MyGoldCoinsInfoQuestBean
import com.zalrivan.sart.ui.mine.bean.MyGoldCoinsListBean
import com.zalrivan.sart.ui.mine.bean.MyGoldCoinsQuestBean

interface MyGoldCoinsContract {

    interface View {
        /**
         * The info and list results come back through separate callbacks, so a view can fill each
         * part in any order.
         */
        fun onMyGoldCoinsInfo(bean: MyGoldCoinsInfoBean)
        fun onMyGoldCoinsList(bean: MyGoldCoinsListBean)
    }

    interface Presenter {
        fun getMyGoldCoinsInfo(bean: MyGoldCoinsInfoQuestBean)
        fun getMyGoldCoinsList(bean: MyGoldCoinsQuestBean)
    }

}
