/*
 * Retrofit endpoints of the study section, each a POST with a Gson-built JSON body, answered as an
 * Observable of the raw Response around HttpResponse. The catalog, videos, class tabs and teachers
 * come back as plain List types. Saving video progress, signing in and committing work answer only
 * a BaseBean, where rtncode 1 means success. getCatalog and getSignData take the same
 * ClassCatalogQuestBean.
 */
package com.zalrivan.sart.net.api;

import com.zalrivan.sart.base.bean.BaseBean;
import com.zalrivan.sart.bean.CalendarListBean;
import com.zalrivan.sart.bean.ClassCatalogBean;
import com.zalrivan.sart.bean.ClassCatalogQuestBean;
import com.zalrivan.sart.bean.ClassDetailsBean;
import com.zalrivan.sart.bean.ClassDetailsQuestBean;
import com.zalrivan.sart.bean.ClassListBean;
import com.zalrivan.sart.bean.CommitStudentWorkQuestBean;
import com.zalrivan.sart.bean.CourseSignQuestBean;
import com.zalrivan.sart.bean.GetCalendarQuestBean;
import com.zalrivan.sart.bean.GetClassListQuestBean;
import com.zalrivan.sart.bean.GetClassTabQuestBean;
import com.zalrivan.sart.bean.SaveVideoLengthQuestBean;
import com.zalrivan.sart.bean.SelectListBean;
import com.zalrivan.sart.bean.SignDataBean;
import com.zalrivan.sart.bean.StudentWorkBean;
import com.zalrivan.sart.bean.StudentWorkQuestBean;
import com.zalrivan.sart.bean.TeacherListBean;
import com.zalrivan.sart.bean.TeacherListQuestBean;
import com.zalrivan.sart.bean.VideoBean;
import com.zalrivan.sart.bean.VideoListBean;
import com.zalrivan.sart.bean.VideoListQuestBean;
import com.zalrivan.sart.bean.VideoQuestBean;
import com.zalrivan.sart.net.response.HttpResponse;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Classes, chapters, sign-in, videos, homework, teachers and the calendar of the current student.
 */
public interface StudyApi {

    /**
     * The data is a List directly inside HttpResponse, with no wrapper bean.
     */
    @POST("study/catalog")
    Observable<Response<HttpResponse<List<ClassCatalogBean>>>> getCatalog(@Body ClassCatalogQuestBean bean);

    /** Lessons of a chapter with the student's progress. */
    @POST("study/lessons")
    Observable<Response<HttpResponse<VideoListBean>>> getVideoList(@Body VideoListQuestBean bean);

    /** Videos (angles) of a lesson; the urls are AES encrypted. */
    @POST("study/videos")
    Observable<Response<HttpResponse<List<VideoBean>>>> getVideo(@Body VideoQuestBean bean);

    /**
     * Answers a single ClassDetailsBean.
     */
    @POST("study/class/details")
    Observable<Response<HttpResponse<ClassDetailsBean>>> classDetails(@Body ClassDetailsQuestBean bean);

    /**
     * Only rtncode and rtnmsg come back, so success is known from rtncode 1.
     */
    @POST("study/video/progress")
    Observable<Response<HttpResponse<BaseBean>>> saveVideoLength(@Body SaveVideoLengthQuestBean bean);

    /**
     * Paged through GetClassListQuestBean; its null filters are left out of the JSON.
     */
    @POST("study/classes")
    Observable<Response<HttpResponse<ClassListBean>>> getClassList(@Body GetClassListQuestBean bean);

    /** Course filter entries. */
    @POST("study/classes/tabs")
    Observable<Response<HttpResponse<List<SelectListBean>>>> getClassTabList(@Body GetClassTabQuestBean bean);

    /**
     * Takes the same request type as getCatalog, so one ClassCatalogQuestBean can be sent to both.
     */
    @POST("study/sign/info")
    Observable<Response<HttpResponse<SignDataBean>>> getSignData(@Body ClassCatalogQuestBean bean);

    /**
     * Answers a BaseBean; rtncode 1 is success.
     */
    @POST("study/sign")
    Observable<Response<HttpResponse<BaseBean>>> courseSign(@Body CourseSignQuestBean bean);

    /**
     * Answers a StudentWorkBean; the commit goes through commitStudentWork.
     */
    @POST("study/work")
    Observable<Response<HttpResponse<StudentWorkBean>>> studentWork(@Body StudentWorkQuestBean bean);

    /**
     * Answers only a BaseBean, with no data beyond the code and message.
     */
    @POST("study/work/commit")
    Observable<Response<HttpResponse<BaseBean>>> commitStudentWork(@Body CommitStudentWorkQuestBean bean);

    /**
     * The data is a List directly inside HttpResponse.
     */
    @POST("study/teachers")
    Observable<Response<HttpResponse<List<TeacherListBean>>>> getTeacherList(@Body TeacherListQuestBean bean);

    /**
     * Takes millisecond bounds in GetCalendarQuestBean and answers one CalendarListBean, not a
     * list.
     */
    @POST("study/calendar")
    Observable<Response<HttpResponse<CalendarListBean>>> getCalendar(@Body GetCalendarQuestBean bean);
}
