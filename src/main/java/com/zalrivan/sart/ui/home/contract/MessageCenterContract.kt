/*
 * Pairs a message-center screen with its presenter: the presenter starts list and delete requests,
 * and the view receives each result through the matching onMessageList or onMessageDel callback.
 */
package com.zalrivan.sart.ui.home.contract

import com.zalrivan.sart.ui.bean.CommonBean
import com.zalrivan.sart.ui.bean.MessageCenterBean
import com.zalrivan.sart.ui.bean.MessageCenterQuestBean
import com.zalrivan.sart.ui.bean.MessageDelQuestBean

interface MessageCenterContract {
    interface View {

        fun onMessageList(bean: MessageCenterBean)
        fun onMessageDel(bean: CommonBean)

    }

    interface Presenter {
        fun getMessageList(bean: MessageCenterQuestBean)
        fun getMessageDel(bean: MessageDelQuestBean)


    }
}
