/*
 * Declares the backend HTTP calls as a Retrofit interface. Retrofit generates the implementation
 * and resolves each relative path against the base URL it was built with. Each method returns a
 * cold RxJava Observable that sends its request once per subscription. All but two calls wrap the
 * body in BaseResponse, whose type argument names the bean read from it. Form methods put their
 * arguments in a url-encoded body, query methods put them in the URL, and one method sends a
 * multipart part; no call here depends on another having run first.
 */
package com.fenvevan.lib_common.api;

import com.fenvevan.lib_common.base.BaseResponse;
import com.fenvevan.lib_common.bean.AuthorizeAlipayInfo;
import com.fenvevan.lib_common.bean.AuthorizeWechatInfo;
import com.fenvevan.lib_common.bean.BannerDataInfo;
import com.fenvevan.lib_common.bean.CollectionArticle;
import com.fenvevan.lib_common.bean.CommonInfo;
import com.fenvevan.lib_common.bean.GameInfo;
import com.fenvevan.lib_common.bean.InviteFriendsDataInfo;
import com.fenvevan.lib_common.bean.NewbieInfo;
import com.fenvevan.lib_common.bean.OrderInfo;
import com.fenvevan.lib_common.bean.PunchClockInfo;
import com.fenvevan.lib_common.bean.TaskInfo;
import com.fenvevan.lib_common.bean.UserAssetsInfo;
import com.fenvevan.lib_common.bean.UserInfo;
import com.fenvevan.lib_common.bean.UserLevelConfigInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * describe: 基础Api
 * 基础接口管理类，统一管理基础接口
 */
public interface BaseApi {


    /**
     * Each map entry becomes one url-encoded form field; Retrofit throws instead of sending the
     * request if the map, any key or any value is null.
     */
    @FormUrlEncoded
    @POST("rest/sms/sendSmsCode")
    Observable<BaseResponse> sendSmsCode(@FieldMap Map<String, String> map);

    /**
     * Declared as Observable<String>, so the body arrives as-is with no BaseResponse envelope, and
     * the configured converter must be able to produce a String.
     */
    @FormUrlEncoded
    @POST("rest/sms/loginByPhone")
    Observable<String> loginByPhone(@FieldMap Map<String, String> map);

    /**
     * Each argument is its own form field sent with PUT; Retrofit leaves out a field whose value
     * is null, so a null argument omits that field rather than sending it empty.
     */
    @FormUrlEncoded
    @PUT("rest/mgr/edit")
    Observable<BaseResponse> updateUserInfo(@Field("userId") String userId, @Field("name") String name, @Field("sex") String sex, @Field("birthday") String birthday, @Field("phone") String phone, @Field("password") String password, @Field("interests") String interests,@Field("avatar") String avatar);

    @GET("rest/mgr/getUserInfo")
    Observable<BaseResponse<UserInfo>> getUserInfo(@Query("userId") String userId);

    /**
     * page and limit are primitive ints, so they are always sent; for example, page 1 and limit 20
     * append page=1&limit=20 after userId and payOrIncome.
     */
    @GET("rest/userOrder/list")
    Observable<BaseResponse<List<OrderInfo>>> orderList(@Query("userId") String userId, @Query("payOrIncome") String payOrIncome, @Query("page") int page, @Query("limit") int limit);

    @Multipart
    @POST("rest/mgr/upload")
    Observable<BaseResponse> uploadFile(@Part MultipartBody.Part file);

    @GET("rest/mgr/addUserVIP")
    Observable<BaseResponse> addUserVIP(@Query("userId") String userId, @Query("vip") String vip, @Query("money") String money);

    @GET("rest/banner/listSysBanners")
    Observable<BaseResponse<BannerDataInfo>> banner(@Query("type") int type);

    @GET("rest/userOrder/sumPayAndIncome")
    Observable<BaseResponse<CommonInfo>> sumPayAndIncome(@Query("userId") String userId);

    /**
     * fileId is URL-encoded into the path, and a null fileId makes Retrofit throw before any
     * request is built.
     */
    @GET("rest/system/previewImage/{fileId}")
    Observable<BaseResponse> previewImage(@Path("fileId") String fileId);

    @GET("rest/mgr/checkUserBalance")
    Observable<BaseResponse> checkUserBalance(@Query("userId") String userId, @Query("money") String money);

    @GET("rest/userOrder/getUserPayCount")
    Observable<BaseResponse> getUserPayCount(@Query("userId") String userId);

    @GET("rest/userRelation/checkUserRelation")
    Observable<BaseResponse> checkUserRelation(@Query("userId") String userId);

    @FormUrlEncoded
    @PUT("rest/mgr/updateAddress")
    Observable<BaseResponse> updateAddress(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @PUT("rest/mgr/updateInterests")
    Observable<BaseResponse> updateInterests(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("rest/logout")
    Observable<BaseResponse> logout(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @PUT("rest/mgr/changePwd")
    Observable<BaseResponse> changePwd(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @PUT("rest/mgr/bingdingAlipayId")
    Observable<BaseResponse> bindAlipay(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @PUT("rest/mgr/bingdingWeixinId")
    Observable<BaseResponse> bindWechat(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("rest/sms/bangdingPhone")
    Observable<BaseResponse> bindPhone(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @PUT("rest/mgr/updateAlipayNo")
    Observable<BaseResponse> bindAlipayAccount(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @PUT("rest/game/switchGamesData")
    Observable<BaseResponse> switchGamesData(@FieldMap Map<String, String> map);

    /**
     * Any String filter passed as null is left out of the query, so callers can leave filters
     * unset while paging.
     */
    @GET("rest/game/list")
    Observable<BaseResponse<List<GameInfo>>> gameList(@Query("flag") String flag, @Query("name") String name, @Query("isMain") String isMain, @Query("page") int page, @Query("limit") int limit);

    @FormUrlEncoded
    @POST("rest/game/detail")
    Observable<BaseResponse<GameInfo>> gameDetail(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @PUT("rest/activityTask/setUserTask")
    Observable<BaseResponse> setUserTask(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @PUT("rest/activityTask/setUserTask2")
    Observable<BaseResponse> setUserTask2(@FieldMap Map<String, String> map);

    @GET("rest/activityTask/getUserTask")
    Observable<BaseResponse<List<TaskInfo>>> getTaskList(@Query("userId") String userId, @Query("taskFlag") String taskFlag);

    @GET("rest/signCalc/isOrSign")
    Observable<BaseResponse<Boolean>> isSignCalc(@Query("userId") String userId);

    @FormUrlEncoded
    @POST("rest/signCalc/createSign")
    Observable<BaseResponse<List<PunchClockInfo>>> signCalc(@FieldMap Map<String, String> map);

    @GET("rest/signCalc/data")
    Observable<BaseResponse<List<PunchClockInfo>>> signCalcList(@Query("userId") String userId);

    @GET("rest/awardApi/getUserTopList")
    Observable<BaseResponse<List<UserInfo>>> getUserTopList();

    @GET("rest/userRelation/getRelationTop")
    Observable<BaseResponse<InviteFriendsDataInfo>> getUserRelationList(@Query("userId") String userId,@Query("uid") String uid, @Query("page") int page, @Query("limit") int limit);

    @FormUrlEncoded
    @POST("rest/userRelation/setUserRelation")
    Observable<BaseResponse> inviteCode(@FieldMap Map<String, String> map);

    /**
     * Like loginByPhone, this call takes no parameters and hands back the raw body as a String.
     */
    @GET("rest/appVersion/getNewAppVersion")
    Observable<String> getNewAppVersion();

    @GET("rest/userOrder/getUserLevelVIPSumIncome")
    Observable<BaseResponse<CommonInfo>> getUserLevelVIPSumIncome(@Query("userId") String userId);

    @GET("rest/userOrder/getUserLevelVIPIncome")
    Observable<BaseResponse<List<OrderInfo>>> getUserLevelVIPIncome(@Query("userId") String userId, @Query("page") int page, @Query("limit") int limit);

    @FormUrlEncoded
    @POST("weixin/weixin/saveWXAccessToken")
    Observable<BaseResponse<AuthorizeWechatInfo>> authorizeWechat(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("weixin/alipay/getAliPayAccessToken")
    Observable<BaseResponse<AuthorizeAlipayInfo>> authorizeAlipay(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @PUT("rest/activityTask/setNewPlayerTask")
    Observable<BaseResponse> setNewPlayerTask(@FieldMap Map<String, String> map);

    @GET("rest/activityTask/getNewPlayerTask")
    Observable<BaseResponse<NewbieInfo>> getNewPlayerTaskList(@Query("userId") String userId);

    /**
     * Unlike the String amounts in addUserVIP and checkUserBalance, money is an int here, so this
     * call cannot pass a fractional amount.
     */
    @GET("rest/mgr/cashOut")
    Observable<BaseResponse> balanceDeduct(@Query("userId") String userId, @Query("money") int money);

    @GET("rest/userOther/list")
    Observable<BaseResponse<List<UserAssetsInfo>>> getUserOtherInfo(@Query("userId") String userId,@Query("type") String type);


    @GET("rest/userOther/getLevelVIPConfig")
    Observable<BaseResponse<UserLevelConfigInfo>> getLevelVIPConfig(@Query("userId") String userId);

    /**
     * Here the page number goes into the path itself rather than the query; for example, page 0
     * requests lg/collect/list/0/json.
     */
    @GET("lg/collect/list/{page}/json")
    Observable<BaseResponse<CollectionArticle>> getCollectList(@Path("page") int page);
}
