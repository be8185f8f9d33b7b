/*
 * Declares the personal data screen calls: three presenter requests, each with its own request
 * bean, and three view callbacks. onSchool receives a list of PersonalSchoolBean, the same type
 * SelectGradeAdapter shows as its outer rows.
 */
package com.zalrivan.sart.ui.mine.contract

import com.zalrivan.sart.ui.mine.bean.MineBean
import com.zalrivan.sart.ui.mine.bean.MineQuestBean
import com.zalrivan.sart.ui.mine.bean.PersonalDataBean
import com.zalrivan.sart.ui.mine.bean.PersonalDataQuestBean
import com.zalrivan.sart.ui.mine.bean.PersonalSchoolBean
import com.zalrivan.sart.ui.mine.bean.PersonalSchoolQuestBean

interface PersonalDataContract {

    interface View {
        fun onConfirm(bean: PersonalDataBean)
        /**
         * Uses the same MineBean and MineQuestBean pair as MineContract.
         */
        fun onMine(bean: MineBean)
        fun onSchool(bean: List<PersonalSchoolBean>)
    }

    interface Presenter {
        fun getConfirm(bean: PersonalDataQuestBean)
        fun getMine(bean: MineQuestBean)
        fun getSchool(bean: PersonalSchoolQuestBean)
    }
}
