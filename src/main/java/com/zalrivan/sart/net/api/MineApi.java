/*
 * Retrofit endpoints of the mine section, each a POST whose JSON body Gson builds from the request
 * bean. Every answer is an Observable of the raw Retrofit Response around HttpResponse, so callers
 * get the HTTP status and headers as well as the body. The headers matter for
 * switchStudentsConfirm, whose new token arrives in the Authorization header.
 */
package com.zalrivan.sart.net.api;

import com.zalrivan.sart.net.response.HttpResponse;
import com.zalrivan.sart.ui.mine.bean.MineBean;
import com.zalrivan.sart.ui.mine.bean.MineQuestBean;
import com.zalrivan.sart.ui.mine.bean.MyGoldCoinsInfoBean;
import com.zalrivan.sart.ui.mine.bean.MyGoldCoinsInfoQuestBean;
import com.zalrivan.sart.ui.mine.bean.MyGoldCoinsListBean;
import com.zalrivan.sart.ui.mine.bean.MyGoldCoinsQuestBean;
import com.zalrivan.sart.ui.mine.bean.MyWorkListBean;
import com.zalrivan.sart.ui.mine.bean.MyWorkListQuestBean;
import com.zalrivan.sart.ui.mine.bean.PaymentRecordListBean;
import com.zalrivan.sart.ui.mine.bean.PaymentRecordListQuestBean;
import com.zalrivan.sart.ui.mine.bean.PersonalDataBean;
import com.zalrivan.sart.ui.mine.bean.PersonalDataQuestBean;
import com.zalrivan.sart.ui.mine.bean.PersonalSchoolBean;
import com.zalrivan.sart.ui.mine.bean.PersonalSchoolQuestBean;
import com.zalrivan.sart.ui.mine.bean.SetUpBean;
import com.zalrivan.sart.ui.mine.bean.SetUpQuestBean;
import com.zalrivan.sart.ui.mine.bean.SwitchStudentsConfirmBean;
import com.zalrivan.sart.ui.mine.bean.SwitchStudentsConfirmQuestBean;
import com.zalrivan.sart.ui.mine.bean.SwitchStudentsListBean;
import com.zalrivan.sart.ui.mine.bean.SwitchStudentsListQuestBean;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The current student's profile, coins, works, payments, settings and the student switch.
 */
public interface MineApi {

    /**
     * The path has no leading slash, so it is appended to BASE_URL's path instead of replacing it;
     * all paths here follow that rule.
     */
    @POST("mine/info")
    Observable<Response<HttpResponse<MineBean>>> getMine(@Body MineQuestBean bean);

    /**
     * Because the item type is Response, a non-2xx answer is still emitted to onNext; only network
     * or conversion failures reach onError.
     */
    @POST("mine/coins/info")
    Observable<Response<HttpResponse<MyGoldCoinsInfoBean>>> getMyGoldCoinsInfo(@Body MyGoldCoinsInfoQuestBean bean);

    /**
     * One of the coin endpoints, separate from mine/coins/info; its request bean is
     * MyGoldCoinsQuestBean.
     */
    @POST("mine/coins/list")
    Observable<Response<HttpResponse<MyGoldCoinsListBean>>> getMyGoldCoinsList(@Body MyGoldCoinsQuestBean bean);

    /**
     * The request type MyWorkListQuestBean is serialised field by field by the Gson converter.
     */
    @POST("mine/works")
    Observable<Response<HttpResponse<MyWorkListBean>>> getMyWorkList(@Body MyWorkListQuestBean bean);

    /**
     * Answers one PaymentRecordListBean object, not a bare list.
     */
    @POST("mine/payments")
    Observable<Response<HttpResponse<PaymentRecordListBean>>> getPaymentRecordList(@Body PaymentRecordListQuestBean bean);

    /** School stages with their grades. */
    @POST("mine/grades")
    Observable<Response<HttpResponse<List<PersonalSchoolBean>>>> getPersonalSchool(@Body PersonalSchoolQuestBean bean);

    /**
     * Gives one PersonalDataBean, unlike getPersonalSchool, whose data is a List.
     */
    @POST("mine/profile")
    Observable<Response<HttpResponse<PersonalDataBean>>> getPersonalData(@Body PersonalDataQuestBean bean);

    /** Push setting. */
    @POST("mine/push")
    Observable<Response<HttpResponse<SetUpBean>>> getSetUp(@Body SetUpQuestBean bean);

    /**
     * The students offered for the switch; the chosen one is sent to switchStudentsConfirm.
     */
    @POST("mine/students")
    Observable<Response<HttpResponse<SwitchStudentsListBean>>> getSwitchStudentsList(@Body SwitchStudentsListQuestBean bean);

    /** The new token comes in the Authorization response header. */
    @POST("mine/students/switch")
    Observable<Response<HttpResponse<SwitchStudentsConfirmBean>>> switchStudentsConfirm(@Body SwitchStudentsConfirmQuestBean bean);
}
