/*
 * Declares the app's HTTP endpoints as Retrofit methods. Each one is a form-encoded POST whose
 * path is a base constant joined to an action name, and each returns an RxJava Observable typed to
 * its response class. Every form key comes from ReqKeys, so changing a value there changes what
 * the server receives for every method using that key. CachedApiClient builds and caches the
 * implementation, and callers get it from there.
 */
package com.quarero.healthclass.api.rep;

import com.quarero.healthclass.api.resp.about.GetAboutResp;
import com.quarero.healthclass.api.resp.checkversion.GetCheckVersionResp;
import com.quarero.healthclass.api.resp.honepop.GetHomePopResp;
import com.quarero.healthclass.api.resp.program.GetTopAodResp;
import com.quarero.healthclass.api.resp.program.Programdata;
import com.quarero.healthclass.api.resp.recommend.GetRecommendResp;
import com.quarero.healthclass.bean.BaseBean;
import com.quarero.healthclass.bean.GetLoadingImgBean;
import com.quarero.healthclass.bean.advert.GetAdvertInfoResp;
import com.quarero.healthclass.bean.banner.GetBannerAdvertInfoResp;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 此类为通用的http请求接口，通过这个接口，实现所有针对于url,method的请求行为
 */
public interface ApiService {

    //基础的url地址
    String CACHE_IGNORE_KEY = "cacheIgnoreKey:";
    String CACHE_KEEP_KEY = "cacheKeepKey:";

    String SMALLPAKAGE = "http://api.audio-app.example/index.php/baby-package/";

    /**
     * The four advertising endpoints below use this base: get-advert-info, launch-page,
     * get-banner-list and report-result.
     */
    String BASE_ADVENRT_PHP_URL = "http://api.audio-app.example/index.php/advert/"; //广告

    String BASE_LOG_URL = "http://api.audio-app.example/index.php/log/"; //日志

    String BASE_CUSTOMER_URL = "http://api.audio-app.example/index.php/customer/";

    String BASE_MESSAGE_URL = "http://api.audio-app.example/index.php/message/";

    String BASE_EVENT_URL = "http://api.audio-app.example/index.php/event/";

    String BASE_SERVICE_URL = "http://api.audio-app.example/index.php/server/";

    String BASE_RADIO_URL = "http://api.audio-app.example/index.php/radio/";

    String BASE_LIVE_URL = "http://api.audio-app.example/index.php/live/";

    String BASE_SEARCH_URL = "http://api.audio-app.example/index.php/search/";

    String BASE_INTER_URL = "http://api.audio-app.example/index.php/inter/";

    String BASE_ORDER_URL = "http://api.audio-app.example/index.php/order/";

    String BASE_PROGRAM_URL = "http://api.audio-app.example/index.php/program/";

    String BASE_ALBUM_URL = "http://api.audio-app.example/index.php/album/";

    String BASE_PAGE_URL = "http://api.audio-app.example/index.php/page/";

    @FormUrlEncoded
    @POST(SMALLPAKAGE + "about")
    Observable<GetAboutResp> about(
            @Field(ReqKeys.SYSTEM) int system);//关于我们


    @FormUrlEncoded
    @POST(SMALLPAKAGE + "related-to-recommend")
    Observable<GetRecommendResp> relatedToRecommend(
            @Field(ReqKeys.SYSTEM) int system);//分类推荐


    /**
     * Pages through albums using page and system as form fields. The GetTopAodResp data wraps a
     * DataCategory that holds the album list plus one banner.
     */
    @FormUrlEncoded
    @POST(SMALLPAKAGE + "get-album-list")
    Observable<GetTopAodResp> getAlbumList(
            @Field(ReqKeys.PAGE) int page,
            @Field(ReqKeys.SYSTEM) int system);//专辑列表

    /**
     * The Java parameters are named album_type and album_id, and the keys PROGRAM_TYPE and
     * PROGRAM_ID resolve to those same strings, so the server sees album fields. Programdata's
     * data then holds the total and the OverProgram list.
     */
    @FormUrlEncoded
    @POST(SMALLPAKAGE + "get-program-list")
    Observable<Programdata> getProgramList(
            @Field(ReqKeys.PROGRAM_TYPE) String album_type,
            @Field(ReqKeys.PROGRAM_ID) String album_id,
            @Field(ReqKeys.PAGE) int page);//节目列表

    /**
     * Sends the version as a string next to the int system code; the reply is a CheckVersion
     * inside the usual envelope.
     */
    @FormUrlEncoded
    @POST(SMALLPAKAGE + "check-version")
    Observable<GetCheckVersionResp> CheckVersion(
            @Field(ReqKeys.SYSTEM) int system,
            @Field(ReqKeys.APP_VERSION) String app_version);//检查版本


    /**
     * The reply's data is a HomePop holding caption, download link, image and status strings.
     */
    @FormUrlEncoded
    @POST(SMALLPAKAGE + "first-pop")
    Observable<GetHomePopResp> firstPop(
            @Field(ReqKeys.SYSTEM) int system);//第一次展示弹框的接口


    /**
     * Takes twenty-three String form fields in a fixed order. Callers pass them by position and
     * every slot has the same type, so two swapped arguments still compile and only the server
     * sees the mix-up. Retrofit leaves a field out of the body when its argument is null.
     */
    @FormUrlEncoded
    @POST(BASE_ADVENRT_PHP_URL + "get-advert-info")
    Observable<GetAdvertInfoResp> getAadverInfo(
            @Field(ReqKeys.TYPE) String TYPE,
            @Field(ReqKeys.DEVICE_TYPE) String DEVICE_TYPE,
            @Field(ReqKeys.USER_AGENT) String USER_AGENT,
            @Field(ReqKeys.APPV) String APPV,
            @Field(ReqKeys.BRAND) String BRAND,
            @Field(ReqKeys.OSV) String OSV,
            @Field(ReqKeys.SW) String SW,
            @Field(ReqKeys.SH) String SH,
            @Field(ReqKeys.IDFA) String IDFA,
            @Field(ReqKeys.UDID) String UDID,
            @Field(ReqKeys.IMEI) String IMEI,
            @Field(ReqKeys.MAC) String MAC,
            @Field(ReqKeys.ANDROID_ID) String ANDROID_ID,
            @Field(ReqKeys.ALL_MAC) String ALL_MAC,
            @Field(ReqKeys.MODEL) String MODEL,
            @Field(ReqKeys.LAT) String LAT,
            @Field(ReqKeys.LON) String LON,
            @Field(ReqKeys.CUSTOMERID) String CUSTOMERID,
            @Field(ReqKeys.DEN) String DEN,
            @Field(ReqKeys.LANGUAGE) String LANGUAGE,
            @Field(ReqKeys.CARRIER) String CARRIER,
            @Field(ReqKeys.NET) String NET,
            @Field(ReqKeys.PACKAGE_TYPE) String PACKAGE_TYPE
    );//广告信息接口

    /**
     * Uses the same twenty-three fields in the same order as getAadverInfo, plus the int system
     * code last. The body is parsed into GetLoadingImgBean, not a BaseResp subclass.
     */
    @FormUrlEncoded
    @POST(BASE_ADVENRT_PHP_URL + "launch-page")
    Observable<GetLoadingImgBean> launchPage(
            @Field(ReqKeys.TYPE) String TYPE,
            @Field(ReqKeys.DEVICE_TYPE) String DEVICE_TYPE,
            @Field(ReqKeys.USER_AGENT) String USER_AGENT,
            @Field(ReqKeys.APPV) String APPV,
            @Field(ReqKeys.BRAND) String BRAND,
            @Field(ReqKeys.OSV) String OSV,
            @Field(ReqKeys.SW) String SW,
            @Field(ReqKeys.SH) String SH,
            @Field(ReqKeys.IDFA) String IDFA,
            @Field(ReqKeys.UDID) String UDID,
            @Field(ReqKeys.IMEI) String IMEI,
            @Field(ReqKeys.MAC) String MAC,
            @Field(ReqKeys.ANDROID_ID) String ANDROID_ID,
            @Field(ReqKeys.ALL_MAC) String ALL_MAC,
            @Field(ReqKeys.MODEL) String MODEL,
            @Field(ReqKeys.LAT) String LAT,
            @Field(ReqKeys.LON) String LON,
            @Field(ReqKeys.CUSTOMERID) String CUSTOMERID,
            @Field(ReqKeys.DEN) String DEN,
            @Field(ReqKeys.LANGUAGE) String LANGUAGE,
            @Field(ReqKeys.CARRIER) String CARRIER,
            @Field(ReqKeys.NET) String NET,
            @Field(ReqKeys.PACKAGE_TYPE) String PACKAGE_TYPE,
            @Field(ReqKeys.SYSTEM) int system
    );//启动页接口

    /**
     * Has exactly the parameter list of launchPage, including the trailing system code; only the
     * path and the response type differ.
     */
    @FormUrlEncoded
    @POST(BASE_ADVENRT_PHP_URL + "get-banner-list")
    Observable<GetBannerAdvertInfoResp> getBannerList(
            @Field(ReqKeys.TYPE) String TYPE,
            @Field(ReqKeys.DEVICE_TYPE) String DEVICE_TYPE,
            @Field(ReqKeys.USER_AGENT) String USER_AGENT,
            @Field(ReqKeys.APPV) String APPV,
            @Field(ReqKeys.BRAND) String BRAND,
            @Field(ReqKeys.OSV) String OSV,
            @Field(ReqKeys.SW) String SW,
            @Field(ReqKeys.SH) String SH,
            @Field(ReqKeys.IDFA) String IDFA,
            @Field(ReqKeys.UDID) String UDID,
            @Field(ReqKeys.IMEI) String IMEI,
            @Field(ReqKeys.MAC) String MAC,
            @Field(ReqKeys.ANDROID_ID) String ANDROID_ID,
            @Field(ReqKeys.ALL_MAC) String ALL_MAC,
            @Field(ReqKeys.MODEL) String MODEL,
            @Field(ReqKeys.LAT) String LAT,
            @Field(ReqKeys.LON) String LON,
            @Field(ReqKeys.CUSTOMERID) String CUSTOMERID,
            @Field(ReqKeys.DEN) String DEN,
            @Field(ReqKeys.LANGUAGE) String LANGUAGE,
            @Field(ReqKeys.CARRIER) String CARRIER,
            @Field(ReqKeys.NET) String NET,
            @Field(ReqKeys.PACKAGE_TYPE) String PACKAGE_TYPE,
            @Field(ReqKeys.SYSTEM) int system
    );

    /**
     * The argument order here (customer id, type, management id, place type, advert id) differs
     * from the device-field endpoints, where type comes first, so callers must follow this list.
     * The reply is a plain BaseBean.
     */
    @FormUrlEncoded
    @POST(BASE_ADVENRT_PHP_URL + "report-result")
    Observable<BaseBean> getReportResult(
            @Field(ReqKeys.CUSTOMERID) String CUSTOMERID,
            @Field(ReqKeys.TYPE) String TYPE,
            @Field(ReqKeys.ADEVRT_MANAGEMENT_ID) String adevrt_management_id,
            @Field(ReqKeys.PLACE_TYPE) String place_type,
            @Field(ReqKeys.ADVERT_ID) String advert_id
    );//上报接口

}
