/*
 * Pairs a View that receives an AppVersionBean with a Presenter that asks for one by app type.
 */
package com.zalrivan.sart.ui.home.contract;

import com.zalrivan.sart.ui.bean.AppVersionBean;

public interface MainContract {
    interface View {
        void onAppVersion(AppVersionBean bean); //当前版本信息
    }

    interface Presenter {
        void getAppVersion(int apptype);
    }
}
