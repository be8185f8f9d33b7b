package com.zalrivan.sart.net.api;

import com.zalrivan.sart.net.response.HttpResponse;
import com.zalrivan.sart.ui.bean.CommonBean;
import com.zalrivan.sart.ui.mine.bean.LoginBean;
import com.zalrivan.sart.ui.mine.bean.LoginQuestBean;
import com.zalrivan.sart.ui.mine.bean.NewPhoneQuestBean;
import com.zalrivan.sart.ui.mine.bean.OldPhoneQuestBean;
import com.zalrivan.sart.ui.mine.bean.SelectStudentsQuestBean;
import com.zalrivan.sart.ui.other.bean.BindBean;
import com.zalrivan.sart.ui.other.bean.BindPhoneBean;
import com.zalrivan.sart.ui.other.bean.BindPhoneQuestBean;
import com.zalrivan.sart.ui.other.bean.CommonQuestBean;
import com.zalrivan.sart.ui.other.bean.LoginCodeConfirmQuestBean;
import com.zalrivan.sart.ui.other.bean.LoginCodeInfoBean;
import com.zalrivan.sart.ui.other.bean.LoginCodeInfoQuestBean;
import com.zalrivan.sart.ui.other.bean.VerificationCodeBean;
import com.zalrivan.sart.ui.other.bean.VerificationCodeQuestBean;

import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Login, SMS codes, phone and account, joining a class by its code.
 */
public interface OtherApi {

    /** SMS code for logging in. */
    @POST("other/code/login")
    Observable<Response<HttpResponse<VerificationCodeBean>>> getVerificationCode(@Body VerificationCodeQuestBean bean);

    /** SMS code for binding a phone, checking or changing it and cancelling the account. */
    @POST("other/code/bind")
    Observable<Response<HttpResponse<VerificationCodeBean>>> getVerificationCodeBind(@Body VerificationCodeQuestBean bean);

    /**
     * Check of the current phone, with a code from getVerificationCodeBind.
     */
    @POST("other/phone/old")
    Observable<Response<HttpResponse<CommonBean>>> getOldPhone(@Body OldPhoneQuestBean bean);

    /**
     * Setting the new phone, with a code from getVerificationCodeBind.
     */
    @POST("other/phone/new")
    Observable<Response<HttpResponse<CommonBean>>> getNewPhone(@Body NewPhoneQuestBean bean);

    /**
     * Takes the same body type as getNewPhone.
     */
    @POST("other/account/cancel")
    Observable<Response<HttpResponse<CommonBean>>> getCancelAccountConfirm(@Body NewPhoneQuestBean bean);

    /** Phone and code of a parent joining a class: answers the parent's students. */
    @POST("other/bind/phone")
    Observable<Response<HttpResponse<BindPhoneBean>>> getBindPhone(@Body BindPhoneQuestBean bean);

    /** The token comes in the Authorization response header. */
    @POST("other/login")
    Observable<Response<HttpResponse<BindBean>>> getLogin(@Body LoginQuestBean bean);

    /** Joins the picked student to the class and logs in; the token comes in the Authorization header. */
    @POST("other/login/select")
    Observable<Response<HttpResponse<BindBean>>> getLoginSelect(@Body SelectStudentsQuestBean bean);

    /**
     * Takes the same body as getLogin but answers a LoginBean. Tokens that login calls return in
     * the Authorization header must be stored with AppManager.userLogin before RetrofitManager can
     * send them.
     */
    @POST("other/login/code")
    Observable<Response<HttpResponse<LoginBean>>> getLoginCode(@Body LoginQuestBean bean);

    /** The class with the given class code. */
    @POST("other/class/code")
    Observable<Response<HttpResponse<LoginCodeInfoBean>>> getLoginCodeInfo(@Body LoginCodeInfoQuestBean bean);

    /** Joins the current student to the class. */
    @POST("other/class/join")
    Observable<Response<HttpResponse<CommonQuestBean>>> getLoginCodeInfoConfirm(@Body LoginCodeConfirmQuestBean bean);
}
