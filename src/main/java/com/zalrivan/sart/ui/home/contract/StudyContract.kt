/*
 * Pairs the study screen with its presenter for calendar and message-list requests; the view's
 * getCalendar is the result callback, not a request, despite sharing a name.
 */
package com.zalrivan.sart.ui.home.contract

import com.zalrivan.sart.bean.CalendarListBean
import com.zalrivan.sart.bean.GetCalendarQuestBean
import com.zalrivan.sart.ui.bean.MessageCenterBean
import com.zalrivan.sart.ui.bean.MessageCenterQuestBean

interface StudyContract {
    interface View {
        fun getCalendar(bean: CalendarListBean)
        fun onMessageList(bean: MessageCenterBean)

    }

    interface Presenter {

        fun getCalendar(bean: GetCalendarQuestBean)
        fun getMessageList(bean: MessageCenterQuestBean)
    }

}
