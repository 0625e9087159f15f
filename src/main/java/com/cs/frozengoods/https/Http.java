/*
 * Declares the shop server's endpoints for Retrofit and hands out one cached implementation
 * through getHttpService. Callers build a Call and then enqueue it; Gson parses the reply into the
 * named bean, and the callback runs on the main looper. Form endpoints send each String argument
 * as a field under the quoted name, while the two multipart endpoints take a map of parts that
 * toRequestBodyOfText can help build.
 */
package com.cs.frozengoods.https;

import android.os.Handler;
import android.os.Looper;

import com.cs.frozengoods.Bean.AreaListBean;
import com.cs.frozengoods.Bean.ArticleBean;
import com.cs.frozengoods.Bean.BanBenHaoBean;
import com.cs.frozengoods.Bean.BannerBean;
import com.cs.frozengoods.Bean.Bean2;
import com.cs.frozengoods.Bean.ClassDetailsBean;
import com.cs.frozengoods.Bean.CreateOrderBean;
import com.cs.frozengoods.Bean.GetCollectListBean;
import com.cs.frozengoods.Bean.GetmenuInfoBean;
import com.cs.frozengoods.Bean.GouWuCheBean;
import com.cs.frozengoods.Bean.HomeBean;
import com.cs.frozengoods.Bean.HotBean;
import com.cs.frozengoods.Bean.LeftClassBean;
import com.cs.frozengoods.Bean.LimitedTimeBean;
import com.cs.frozengoods.Bean.MessageBean;
import com.cs.frozengoods.Bean.MessageDetailsBean;
import com.cs.frozengoods.Bean.MyAdressBean;
import com.cs.frozengoods.Bean.MyCarBean;
import com.cs.frozengoods.Bean.OrderInfoBean;
import com.cs.frozengoods.Bean.OrderListBean;
import com.cs.frozengoods.Bean.PerSonBean;
import com.cs.frozengoods.Bean.RedpaperBean;
import com.cs.frozengoods.Bean.RegisterBean;
import com.cs.frozengoods.Bean.SecondClassListBean;
import com.cs.frozengoods.Bean.ServicePhoneBean;
import com.cs.frozengoods.Bean.WeiXinBean;
import com.cs.frozengoods.Bean.WeiXinPhoneBean;
import com.cs.frozengoods.Bean.YaoqingBean;
import com.cs.frozengoods.Bean.YuDingBean;
import com.cs.frozengoods.Bean.ZhifubaoBean;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

/**
 * The shop server's API. Every call is a form POST to "api/&lt;method name&gt;", answered with the
 * {code, msg, data} envelope. The base URL is ApplicationValues.BASE_URL.
 */
public interface Http {

    /**
     * Always goes through Holder, so every caller shares one service for the current base URL.
     */
    static Http getHttpService() {
        return Holder.get();
    }

    /**
     * Wraps a string as a text/plain part for the multipart endpoints; null is sent as an empty
     * string.
     */
    static RequestBody toRequestBodyOfText(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value == null ? "" : value);
    }

    /**
     * Builds the service once per base URL. Callbacks run on the main thread, as on a device.
     */
    class Holder {
        /**
         * The cached implementation, replaced whenever serviceUrl no longer matches BASE_URL.
         */
        private static Http service;
        /**
         * The base URL the cached service was built with; it is compared on each get to notice a
         * changed BASE_URL.
         */
        private static String serviceUrl;

        /**
         * synchronized, so two threads asking at once do not both build a service. The check runs
         * on every call. Example: after BASE_URL is set to another host, the next get sees
         * serviceUrl differ and rebuilds, and later requests go to the new server.
         */
        static synchronized Http get() {
            if (service == null || !ApplicationValues.BASE_URL.equals(serviceUrl)) {
                // Retrofit's callbackExecutor posts each onResponse and onFailure to this
                // main-looper handler, which is why the activities can touch their views inside
                // callbacks.
                final Handler handler = new Handler(Looper.getMainLooper());
                // Retrofit requires the base URL to end in a slash, and the relative "api/..."
                // paths resolve under it.
                service = new Retrofit.Builder()
                        .baseUrl(ApplicationValues.BASE_URL)
                        .callbackExecutor(handler::post)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build()
                        .create(Http.class);
                // This is reached only after a successful build; if Retrofit rejects the base URL,
                // the exception leaves both the old service and serviceUrl in place.
                serviceUrl = ApplicationValues.BASE_URL;
            }
            return service;
        }
    }

    @POST("api/adlist")
    Call<BannerBean> adlist();

    @POST("api/homeGoodsClass")
    Call<HomeBean> homeGoodsClass();

    @FormUrlEncoded
    @POST("api/flashsale")
    Call<LimitedTimeBean> flashsale(@Field("page") String page);

    /**
     * commend_list, searchGoods and classGoods all answer with HotBean, so the same row binding
     * fits any of them.
     */
    @FormUrlEncoded
    @POST("api/commend_list")
    Call<HotBean> commend_list(@Field("page") String page);

    /**
     * The page is sent as a string; YuDingActivity passes its index, counting from 1.
     */
    @FormUrlEncoded
    @POST("api/book_list")
    Call<YuDingBean> book_list(@Field("page") String page);

    @FormUrlEncoded
    @POST("api/redpaper")
    Call<RedpaperBean> redpaper(@Field("token") String token);

    @FormUrlEncoded
    @POST("api/goods_exists")
    Call<Bean2> goods_exists(@Field("goodsId") String goodsId);

    @FormUrlEncoded
    @POST("api/edition")
    Call<BanBenHaoBean> edition(@Field("type") String type);

    @FormUrlEncoded
    @POST("api/getgoodsInfo")
    Call<ClassDetailsBean> getgoodsInfo(@Field("token") String token, @Field("goodsId") String goodsId);

    @FormUrlEncoded
    @POST("api/invent")
    Call<YaoqingBean> invent(@Field("token") String token);

    @FormUrlEncoded
    @POST("api/addCollect")
    Call<Bean2> addCollect(@Field("token") String token, @Field("goodsId") String goodsId, @Field("type") String type);

    @FormUrlEncoded
    @POST("api/deleteCollect")
    Call<Bean2> deleteCollect(@Field("token") String token, @Field("goodsId") String goodsId, @Field("type") String type);

    /**
     * All five values travel as strings, num included, so the caller formats them.
     */
    @FormUrlEncoded
    @POST("api/addCart")
    Call<Bean2> addCart(@Field("token") String token, @Field("num") String num, @Field("goodsId") String goodsId,
                        @Field("specId") String specId, @Field("tag") String tag);

    @FormUrlEncoded
    @POST("api/nextClassList")
    Call<LeftClassBean> nextClassList(@Field("classId") String classId);

    @FormUrlEncoded
    @POST("api/secondClassList")
    Call<SecondClassListBean> secondClassList(@Field("classId") String classId, @Field("page") String page);

    @FormUrlEncoded
    @POST("api/getmenuInfo")
    Call<GetmenuInfoBean> getmenuInfo(@Field("menuId") String menuId, @Field("token") String token);

    /**
     * Sent with no form fields, like adlist.
     */
    @POST("api/service_phone")
    Call<ServicePhoneBean> service_phone();

    @FormUrlEncoded
    @POST("api/messageList")
    Call<MessageBean> messageList(@Field("token") String token);

    @FormUrlEncoded
    @POST("api/voucherList")
    Call<MyCarBean> voucherList(@Field("token") String token, @Field("mode") String mode,
                                @Field("status") String status, @Field("amount") String amount);

    @FormUrlEncoded
    @POST("api/userInfo")
    Call<PerSonBean> userInfo(@Field("token") String token);

    /**
     * Multipart: the caller picks each part name as a map key and supplies its body, for example
     * from toRequestBodyOfText.
     */
    @Multipart
    @POST("api/changeuserInfo")
    Call<Bean2> changeuserInfo(@PartMap Map<String, RequestBody> parts);

    @FormUrlEncoded
    @POST("api/invent_code")
    Call<Bean2> invent_code(@Field("token") String token, @Field("code") String code);

    @FormUrlEncoded
    @POST("api/change_mobile")
    Call<Bean2> change_mobile(@Field("token") String token, @Field("mobile") String mobile, @Field("code") String code);

    @FormUrlEncoded
    @POST("api/getcode")
    Call<Bean2> getcode(@Field("mobile") String mobile, @Field("type") String type);

    @FormUrlEncoded
    @POST("api/wx_register")
    Call<WeiXinPhoneBean> wx_register(@Field("openid") String openid, @Field("mobile") String mobile,
                                      @Field("code") String code, @Field("access_token") String accessToken);

    @FormUrlEncoded
    @POST("api/login")
    Call<RegisterBean> login(@Field("mobile") String mobile, @Field("code") String code);

    @FormUrlEncoded
    @POST("api/getCollectList")
    Call<GetCollectListBean> getCollectList(@Field("token") String token, @Field("page") String page);

    @FormUrlEncoded
    @POST("api/advice")
    Call<Bean2> advice(@Field("token") String token, @Field("content") String content);

    @FormUrlEncoded
    @POST("api/getAddressList")
    Call<MyAdressBean> getAddressList(@Field("token") String token);

    @FormUrlEncoded
    @POST("api/deleteAddress")
    Call<Bean2> deleteAddress(@Field("addressId") String addressId);

    @FormUrlEncoded
    @POST("api/addAddress")
    Call<Bean2> addAddress(@Field("token") String token, @Field("name") String name, @Field("mobile") String mobile,
                           @Field("areaId") String areaId, @Field("cityId") String cityId,
                           @Field("districtId") String districtId, @Field("detail") String detail,
                           @Field("isDefault") String isDefault, @Field("addressId") String addressId);

    @POST("api/areaList")
    Call<AreaListBean> areaList();

    @FormUrlEncoded
    @POST("api/cartList")
    Call<GouWuCheBean> cartList(@Field("token") String token);

    /**
     * The form field is named cartId, and the whole cartIds string is sent as that single value.
     */
    @FormUrlEncoded
    @POST("api/deleteCart")
    Call<Bean2> deleteCart(@Field("token") String token, @Field("cartId") String cartIds);

    @FormUrlEncoded
    @POST("api/clearOuttime")
    Call<Bean2> clearOuttime(@Field("token") String token);

    @FormUrlEncoded
    @POST("api/orderList")
    Call<OrderListBean> orderList(@Field("token") String token, @Field("status") String status, @Field("page") String page);

    @FormUrlEncoded
    @POST("api/orderInfo")
    Call<OrderInfoBean> orderInfo(@Field("orderId") String orderId);

    @FormUrlEncoded
    @POST("api/cancel_order")
    Call<Bean2> cancel_order(@Field("orderId") String orderId);

    @FormUrlEncoded
    @POST("api/delete_order")
    Call<Bean2> delete_order(@Field("orderId") String orderId);

    @FormUrlEncoded
    @POST("api/check_order")
    Call<Bean2> check_order(@Field("orderId") String orderId);

    /**
     * pay sends the pay type as a field and answers with ZhifubaoBean, while wxpay takes only the
     * order id and answers with WeiXinBean.
     */
    @FormUrlEncoded
    @POST("api/pay")
    Call<ZhifubaoBean> pay(@Field("orderId") String orderId, @Field("payType") String payType);

    @FormUrlEncoded
    @POST("api/wxpay")
    Call<WeiXinBean> wxpay(@Field("orderId") String orderId);

    /**
     * Takes its parts as a map, like changeuserInfo, so the caller decides every part name.
     */
    @Multipart
    @POST("api/createOrder")
    Call<CreateOrderBean> createOrder(@PartMap Map<String, RequestBody> parts);

    @FormUrlEncoded
    @POST("api/article")
    Call<ArticleBean> article(@Field("id") String id);

    @FormUrlEncoded
    @POST("api/messageDetails")
    Call<MessageDetailsBean> messageDetails(@Field("token") String token, @Field("type") String type);

    /**
     * keyword is sent exactly as given; SearchActivity trims it first and pages from 1.
     */
    @FormUrlEncoded
    @POST("api/searchGoods")
    Call<HotBean> searchGoods(@Field("keyword") String keyword, @Field("page") String page);

    @FormUrlEncoded
    @POST("api/classGoods")
    Call<HotBean> classGoods(@Field("classId") String classId, @Field("page") String page);
}
