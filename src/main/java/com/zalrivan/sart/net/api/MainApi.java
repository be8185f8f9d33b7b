package com.zalrivan.sart.net.api;

import com.zalrivan.sart.net.response.HttpResponse;
import com.zalrivan.sart.ui.bean.AppVersionBean;
import com.zalrivan.sart.ui.bean.AppVersionQuestBean;
import com.zalrivan.sart.ui.bean.CommonBean;
import com.zalrivan.sart.ui.bean.MessageCenterBean;
import com.zalrivan.sart.ui.bean.MessageCenterQuestBean;
import com.zalrivan.sart.ui.bean.MessageDelQuestBean;

import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Messages and the app version.
 */
public interface MainApi {

    /**
     * Each call returns the full Response, so callers can read the HTTP status and headers as well
     * as the body.
     */
    @POST("main/messages")
    Observable<Response<HttpResponse<MessageCenterBean>>> getMessageList(@Body MessageCenterQuestBean bean);

    /** Sets the status of the listed messages, or of all of them when the list is empty. */
    @POST("main/messages/read")
    Observable<Response<HttpResponse<CommonBean>>> getMessageDel(@Body MessageDelQuestBean bean);

    /**
     * MainActivity's update dialog is fed from this answer through MainPresenter.getAppVersion.
     */
    @POST("main/version")
    Observable<Response<HttpResponse<AppVersionBean>>> queryAppVersion(@Body AppVersionQuestBean bean);
}
