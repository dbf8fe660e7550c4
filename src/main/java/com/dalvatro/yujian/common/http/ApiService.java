/*
 * Declares HTTP endpoints for a Retrofit client, covering user accounts, products, videos, carts
 * and payments, partner data and addresses, going by the server paths they call. Each method
 * returns an RxJava Observable, so no request is sent until something subscribes to it. Fixed
 * query values sit in the path; @Query arguments are appended to the URL, while @Field arguments
 * go into a form-encoded body, which Retrofit allows only under @FormUrlEncoded. Most methods pass
 * uid, token and timestamp together as query values.
 */
package com.dalvatro.yujian.common.http;

import com.dalvatro.yujian.common.bean.AddressBean;
import com.dalvatro.yujian.common.bean.CollectionBean;
import com.dalvatro.yujian.common.bean.DiscountCouponBean;
import com.dalvatro.yujian.common.bean.ExpertBean;
import com.dalvatro.yujian.common.bean.HomeImageBean;
import com.dalvatro.yujian.common.bean.OderInforBean;
import com.dalvatro.yujian.common.bean.OrderInfor;
import com.dalvatro.yujian.common.bean.ParterListBean;
import com.dalvatro.yujian.common.bean.PartnerBean;
import com.dalvatro.yujian.common.bean.UserDetailInfoBean;
import com.dalvatro.yujian.common.bean.UserInfoBean;
import com.dalvatro.yujian.common.bean.VersionBean;
import com.dalvatro.yujian.common.bean.VideoBean;
import com.dalvatro.yujian.common.bean.VideoTab;
import com.dalvatro.yujian.common.bean.WLoginBasicBean;
import com.dalvatro.yujian.common.http.response.CodeHttpResponse;
import com.dalvatro.yujian.common.http.response.DateResponse;
import com.dalvatro.yujian.common.http.response.GoodResponse;
import com.dalvatro.yujian.common.http.response.HttpResponse;
import com.dalvatro.yujian.common.http.response.HttpResponse4;
import com.dalvatro.yujian.common.http.response.LsResponse;
import com.dalvatro.yujian.common.http.response.ProductResponse;
import com.dalvatro.yujian.common.http.response.VideoResponse;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit.create builds the implementation, resolving each relative path here against the
 * client's base URL.
 */
public interface ApiService {

    //登录
    @FormUrlEncoded
    @POST("api/Users.ashx?c=40")
    Observable<HttpResponse<UserInfoBean>> login(@Query("username") String name,
                                                 @Field("passrowd") String password);

    //获取验证码
    @GET("api/Users.ashx?c=3")
    Observable<CodeHttpResponse> sendVCode(@Query("phone") String phone);

    //注册
    @FormUrlEncoded
    @POST("api/Users.ashx?c=2")
    Observable<HttpResponse<String>> register(@Query("phone") String phone,
                                              @Query("yzm") String code,
                                              @Query("code") String referrerCode,
                                              @Field("password") String password);

    //忘记密码
    @FormUrlEncoded
    @POST("api/Users.ashx?c=32")
    Observable<HttpResponse<String>> forgetPsw(@Query("phone") String phone,
                                               @Query("yzm") String code,
                                               @Field("password") String password);

    //获取版本
    @GET("api/Users.ashx?c=14")
    Observable<HttpResponse<ArrayList<VersionBean>>> getVersion(@Query("bbh") String bbh);

    //获取首页商品
    @GET("api/index.ashx?c=5&hiding=1")
    Observable<ProductResponse> getProductList(@Query("page") int page);

    //获取商品详情
    @GET("api/Product.ashx?c=2")
    Observable<GoodResponse> getGoodDetail(@Query("pid") String id);

    /**
     * state is a primitive int, so unlike the String parameters it is always put on the query
     * string and never omitted.
     */
    @GET("api/index.ashx?c=15")
    Observable<HttpResponse<List<HomeImageBean>>> getAd(@Query("state") int state);

    @GET("api/wxapp/wxapplogin.aspx")
    Observable<HttpResponse<WLoginBasicBean>> getOpenId(@Query("code") String code);

    /**
     * Looks up a user by the openid value and returns the same UserInfoBean type that login
     * returns.
     */
    @GET("api/login.ashx?c=6")
    Observable<HttpResponse<UserInfoBean>> getUserInforByOpenId(@Query("openid") String openid);

    /**
     * Calls the same wxapplogin.aspx page as getOpenId, adding uid, token and timestamp after
     * code, and parses the reply as UserDetailInfoBean instead.
     */
    @GET("api/wxapp/wxapplogin.aspx?")
    Observable<HttpResponse<UserDetailInfoBean>> bindWeiXin(@Query("code") String code, @Query("uid") String uid, @Query("token") String token, @Query("timestamp") long timestamp);

    //获取视频菜单
    @GET("api/vodeo.ashx?c=1")
    Observable<HttpResponse<List<VideoTab>>> getVideoTab();

    /**
     * typeId goes out under the key typeid, together with an int page that is always sent.
     */
    @GET("api/vodeo.ashx?c=2")
    Observable<HttpResponse<List<VideoBean>>> getVideoList(@Query("typeid") String typeId, @Query("page") int page);

    /**
     * videoId is sent under the query key vodeoid; only that annotation string decides the name on
     * the wire.
     */
    @GET("api/vodeo.ashx?c=3")
    Observable<VideoResponse> getVideo(@Query("vodeoid") String videoId);

    /**
     * Takes no arguments and parses the reply into LsResponse rather than the HttpResponse
     * wrapper.
     */
    @GET("api/zhibo.ashx?c=1")
    Observable<LsResponse> getVideoLsList();

    /**
     * Takes no arguments; the reply is parsed as a DateResponse holding ExpertBean.
     */
    @GET("api/index.ashx?c=20")
    Observable<DateResponse<ExpertBean>> getExpert();

    /**
     * Sends the uid, token and timestamp with pid and an int page; the reply is a single
     * DiscountCouponBean, not a list.
     */
    @GET("api/users.ashx?c=41")
    Observable<HttpResponse<DiscountCouponBean>> queryGoodDiscountCoupon(@Query("uid") String uid,
                                                                         @Query("token") String token,
                                                                         @Query("timestamp") long timestamp,
                                                                         @Query("pid") String pid,
                                                                         @Query("page") int page);

    /**
     * attributeId goes out under the key aid, next to pid and the int number; confirmOrder sends
     * the same pid, number and aid keys again.
     */
    @GET("api/carts.ashx?c=7")
    Observable<DateResponse<OderInforBean>> getOrderInfor(@Query("uid") String uid,
                                                          @Query("token") String token,
                                                          @Query("timestamp") long timestamp,
                                                          @Query("pid") String pid,
                                                          @Query("number") int number,
                                                          @Query("aid") String attributeId

    );

    @GET("api/zfb/zfb_apppay.aspx?info=1")
    Observable<HttpResponse<String>> alipay(@Query("uid") String uid,
                                            @Query("token") String token,
                                            @Query("timestamp") long timestamp,
                                            @Query("ordercode") String ordercode
                                            );

    /**
     * Repeats the pid, number and aid keys of getOrderInfor and adds couponid, address, note and
     * dznote; any of these Strings left null is omitted from the URL, and address is sent as one
     * plain string.
     */
    @GET("api/carts.ashx?c=8")
    Observable<HttpResponse<String>> confirmOrder(@Query("uid") String uid,
                                                  @Query("token") String token,
                                                  @Query("timestamp") long timestamp,
                                                  @Query("pid") String pid,
                                                  @Query("number") int number,
                                                  @Query("couponid") String couponid,
                                                  @Query("aid") String aid,
                                                  @Query("address") String address,
                                                  @Query("note") String note,
                                                  @Query("dznote") String dznote
    );


    /**
     * Needs only uid, token and timestamp; bindWeiXin returns the same UserDetailInfoBean type.
     */
    @GET("api/Users.ashx?c=5")
    Observable<HttpResponse<UserDetailInfoBean>> getUserDetailInfo(@Query("uid") String uid,
                                                                   @Query("token") String token,
                                                                   @Query("timestamp") long timestamp);

    /**
     * Returns elements of the nested TasklistBean type, selected by idinfo and qsid on top of uid,
     * token and timestamp.
     */
    @GET("api/identity.ashx?c=3")
    Observable<HttpResponse<ArrayList<ParterListBean.TasklistBean>>> getPartnerDetail(@Query("uid") String uid,
                                                                                      @Query("token") String token,
                                                                                      @Query("timestamp") long timestamp,
                                                                                      @Query("idinfo") String idinfo,
                                                                                      @Query("qsid") String qsid);
    /**
     * Same identity.ashx endpoint as getPartnerDetail but with c=2 and no qsid; the reply is a
     * list of ParterListBean, the type whose nested TasklistBean getPartnerDetail returns.
     */
    @GET("api/identity.ashx?c=2")
    Observable<HttpResponse<ArrayList<ParterListBean>>> getPartnerList(@Query("uid") String uid,
                                                                       @Query("token") String token,
                                                                       @Query("timestamp") long timestamp,
                                                                       @Query("idinfo") String idinfo);


    /**
     * getPartner and getCollection call the same c=1 endpoint and differ only in the fixed idinfo
     * value in the path, 1 here and 2 there, which also changes the reply type.
     */
    @GET("api/identity.ashx?c=1&idinfo=1")
    Observable<HttpResponse<PartnerBean>> getPartner(@Query("uid") String uid,
                                                    @Query("token") String token,
                                                    @Query("timestamp") long timestamp
                                                    );

    /**
     * See getPartner: idinfo=2 in the path is the only difference in the request.
     */
    @GET("api/identity.ashx?c=1&idinfo=2")
    Observable<HttpResponse<CollectionBean>> getCollection(@Query("uid") String uid,
                                                           @Query("token") String token,
                                                           @Query("timestamp") long timestamp
                                                    );


    /**
     * Address calls are parsed with HttpResponse4 instead of HttpResponse; this one returns the
     * whole list for the given uid, token and timestamp.
     */
    @GET("api/address.ashx?c=1")
    Observable<HttpResponse4<List<AddressBean>>> getAddressList(@Query("uid") String uid,
                                                                @Query("token") String token,
                                                                @Query("timestamp") long timestamp
                                                                );


    /**
     * editAddress and addAddress send to the same c=2 endpoint, and only editAddress adds id. Keys
     * are case-sensitive as written, with Province and County capitalised but city not.
     */
    @GET("api/address.ashx?c=2")
    Observable<HttpResponse4<AddressBean>> editAddress(@Query("uid") String uid,
                                                       @Query("token") String token,
                                                       @Query("timestamp") long timestamp,
                                                       @Query("username") String username,
                                                       @Query("daddress") String daddress,
                                                       @Query("phone") String phone,
                                                       @Query("state") int state,
                                                       @Query("Province") String province,
                                                       @Query("city") String city,
                                                       @Query("County") String County,
                                                       @Query("id") String id
    );


    /**
     * Carries everything editAddress sends except the id key; state is an int and is always sent.
     */
    @GET("api/address.ashx?c=2")
    Observable<HttpResponse4<AddressBean>> addAddress(@Query("uid") String uid,
                                                       @Query("token") String token,
                                                       @Query("timestamp") long timestamp,
                                                       @Query("username") String username,
                                                       @Query("daddress") String daddress,
                                                       @Query("phone") String phone,
                                                       @Query("state") int state,
                                                       @Query("Province") String province,
                                                       @Query("city") String city,
                                                       @Query("County") String County
    );

    /**
     * Needs only uid, token, timestamp and the id of the address; the reply data is a plain
     * String.
     */
    @GET("api/address.ashx?c=3")
    Observable<HttpResponse4<String>> deleteAddress(@Query("uid") String uid,
                                                       @Query("token") String token,
                                                       @Query("timestamp") long timestamp,
                                                       @Query("id") String id
    );

    /**
     * Returns a single AddressBean rather than a list, from uid, token and timestamp alone.
     */
    @GET("api/address.ashx?c=5")
    Observable<HttpResponse4<AddressBean>> getDefaultAddress(@Query("uid") String uid,
                                                    @Query("token") String token,
                                                    @Query("timestamp") long timestamp
    );

    /**
     * Only paypassword travels in the form body; code and every other argument go on the URL query
     * string, with paytype sent as a String.
     */
    @FormUrlEncoded
    @POST("api/carts.ashx?c=9")
    Observable<HttpResponse<OrderInfor>> yePay(@Query("uid") String uid,
                                             @Query("token") String token,
                                             @Query("paytype") String paytype,
                                             @Query("timestamp") long timestamp,
                                             @Field("paypassword") String paypassword,
                                             @Query("code") String code
    );

    @GET("api/wxapp/wx_payApp.aspx?")
    Observable<HttpResponse<OrderInfor>> weixinPay(@Query("uid") String uid,
                                               @Query("token") String token,
                                               @Query("paytype") String paytype,
                                               @Query("timestamp") long timestamp,
                                               @Query("sp_billno") String sp_billno
    );

    /**
     * The new password travels in the form body as xpassword, while phone, yzm and type ride on
     * the query string next to uid, timestamp and token, in that order.
     */
    @FormUrlEncoded
    @POST("api/Users.ashx?c=4")
    Observable<HttpResponse<String>> resetPayPsw(@Query("phone") String phone,
                                                @Query("yzm") String yzm,
                                                @Field("xpassword") String xpassword,
                                                @Query("type") String type,
                                                @Query("uid") String uid,
                                                @Query("timestamp") long timestamp,
                                                @Query("token") String token
    );
}
