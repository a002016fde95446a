/*
 * Declares, as a Retrofit service interface, the HTTP calls a car-services client makes: vehicle
 * catalogues and garage, insurance and extended warranty, stores and car washes, goods orders,
 * prepaid cards, coupons, payments, uploads and account settings. Each abstract method binds one
 * verb and path to form fields, query parameters or multipart parts. Its return type tells the
 * converter how to parse the reply into an HttpResult, which arrives wrapped in an RxJava
 * Observable. Paths fall into two families: those starting with "/" resolve from the host root,
 * and the rest resolve against the base URL's path. The interface holds no state and its methods
 * are independent, so any call order is left to callers.
 */
package api;

import com.lanvitec.carok.bean.AdBean;
import com.lanvitec.carok.bean.AdverBean;
import com.lanvitec.carok.bean.AuthenticationBean;
import com.lanvitec.carok.bean.AvatarBean;
import com.lanvitec.carok.bean.BankCardListBean;
import com.lanvitec.carok.bean.BankListBean;
import com.lanvitec.carok.bean.BindCardBankBean;
import com.lanvitec.carok.bean.BindCardEnsureBean;
import com.lanvitec.carok.bean.BindCardVerifiBean;
import com.lanvitec.carok.bean.ChoiceCouponBean;
import com.lanvitec.carok.bean.CityBean;
import com.lanvitec.carok.bean.CommentDataBean;
import com.lanvitec.carok.bean.CommentListBean;
import com.lanvitec.carok.bean.CompanyBean;
import com.lanvitec.carok.bean.CooperationNetWorkBean;
import com.lanvitec.carok.bean.CouponBean;
import com.lanvitec.carok.bean.CustomizeInsuranceBean;
import com.lanvitec.carok.bean.DataNullBean;
import com.lanvitec.carok.bean.DataReviewBean;
import com.lanvitec.carok.bean.DataStringBean;
import com.lanvitec.carok.bean.ExtendWarrantyRecordBean;
import com.lanvitec.carok.bean.GetUserInfoBean;
import com.lanvitec.carok.bean.GoodsAddressBean;
import com.lanvitec.carok.bean.GoodsDetailBean;
import com.lanvitec.carok.bean.GoodsMesctimeBean;
import com.lanvitec.carok.bean.GoodsOrderBean;
import com.lanvitec.carok.bean.GoodsOrderDetailBean;
import com.lanvitec.carok.bean.GuideLightsBean;
import com.lanvitec.carok.bean.HomeDiscoverBean;
import com.lanvitec.carok.bean.HomeServiceBean;
import com.lanvitec.carok.bean.InsurancePlanBean;
import com.lanvitec.carok.bean.InsuranceRelatedBean;
import com.lanvitec.carok.bean.IntegralRecordBean;
import com.lanvitec.carok.bean.InviteBean;
import com.lanvitec.carok.bean.JJJYBean;
import com.lanvitec.carok.bean.JJJYServiceCodeBean;
import com.lanvitec.carok.bean.KuaiDianDataBean;
import com.lanvitec.carok.bean.LoginBean;
import com.lanvitec.carok.bean.MainActiveBean;
import com.lanvitec.carok.bean.ModelOneGradeBean;
import com.lanvitec.carok.bean.ModelThreeGradeBean;
import com.lanvitec.carok.bean.ModelTwoGradeBean;
import com.lanvitec.carok.bean.MoreServiceBean;
import com.lanvitec.carok.bean.MyBillsBean;
import com.lanvitec.carok.bean.MyCarBean;
import com.lanvitec.carok.bean.MyCarWarrantyBean;
import com.lanvitec.carok.bean.MyCouponsBean;
import com.lanvitec.carok.bean.MyOrderDetailBean;
import com.lanvitec.carok.bean.MyOrderDetailInBean;
import com.lanvitec.carok.bean.MyOrdersBean;
import com.lanvitec.carok.bean.NewAssetsBean;
import com.lanvitec.carok.bean.NormalCityBean;
import com.lanvitec.carok.bean.OilBean;
import com.lanvitec.carok.bean.OrderInfoDataBean;
import com.lanvitec.carok.bean.ParkBean;
import com.lanvitec.carok.bean.PayCreateBean;
import com.lanvitec.carok.bean.PayOrderBean;
import com.lanvitec.carok.bean.PayStagingBean;
import com.lanvitec.carok.bean.PayVeriFirstBean;
import com.lanvitec.carok.bean.PayVerifiAgainBean;
import com.lanvitec.carok.bean.PayVerifiEnsureBean;
import com.lanvitec.carok.bean.PerfectInfoBean;
import com.lanvitec.carok.bean.PhoneBean;
import com.lanvitec.carok.bean.PostAddressListBean;
import com.lanvitec.carok.bean.PrepaidBean;
import com.lanvitec.carok.bean.PrepaidOrderBean;
import com.lanvitec.carok.bean.PrepaidPayBean;
import com.lanvitec.carok.bean.PrepaidRuleBean;
import com.lanvitec.carok.bean.ServicePriceBean;
import com.lanvitec.carok.bean.SignDataBean;
import com.lanvitec.carok.bean.StoreGoodsBean;
import com.lanvitec.carok.bean.StoreOrderInfoBean;
import com.lanvitec.carok.bean.StorePriceBean;
import com.lanvitec.carok.bean.StoreServiceTypeBean;
import com.lanvitec.carok.bean.StoresBean;
import com.lanvitec.carok.bean.TaskBean;
import com.lanvitec.carok.bean.TokenBean;
import com.lanvitec.carok.bean.UpImageBean;
import com.lanvitec.carok.bean.UpdateZiTypeBean;
import com.lanvitec.carok.bean.VIPOpenedRightBean;
import com.lanvitec.carok.bean.VIPRightBean;
import com.lanvitec.carok.bean.VehicleBean;
import com.lanvitec.carok.bean.VersionUpdateBean;
import com.lanvitec.carok.bean.VertifiCodeBean;
import com.lanvitec.carok.bean.ViolationBean;
import com.lanvitec.carok.bean.WarrantyCalculateBean;
import com.lanvitec.carok.http.HttpResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

/**
 * Retrofit turns each method into a request at run time, so a misdeclared method is only rejected
 * when it is first parsed, not at compile time. Overloads are allowed because Retrofit handles
 * each reflected Method separately. createPrepaidOrder has three overloads, and createOrder,
 * getStorePrice and uploadImage have two each, so the argument count and types pick both the
 * endpoint and the keys sent. The Observable return types need an RxJava call adapter registered
 * on the Retrofit instance that builds this interface.
 */
public interface CarokApiService {

    @POST("index.php/api/carinfo/getcartrainlists")
    @FormUrlEncoded
    Observable<HttpResult<ArrayList<ModelTwoGradeBean>>> getCarSeries(@Field("pid")String id);
//    车辆的三级联动
    @POST("index.php/api/carinfo/getcarmodellists")
    @FormUrlEncoded
    Observable<HttpResult<ArrayList<ModelThreeGradeBean>>> getCarModels(@Field("pid") String pid);

    //汽车车型车款品牌接口
    @POST("index.php/api/carinfo/getcarbrandlists")
    @FormUrlEncoded
    Observable<HttpResult<ArrayList<ModelOneGradeBean>>> getCarBrands(@Field("channel")String channel);

    //    准备各种按钮的接口
    @GET("/v1/vip/newServiceMore")
    Observable<HttpResult<List<MoreServiceBean>>> loadMoreServices();

    /**
     * A parameterless GET resolved from the host root; only the path is sent, and the reply parses
     * into a list of StoreServiceTypeBean.
     */
    @GET("/v1/sdcar/shopService")
    Observable<HttpResult<List<StoreServiceTypeBean>>> listStoreServiceTypes();

    /**
     * The argument named token is posted under the key phone. Latitude goes before longitude, the
     * same order getNearbyStores and getStores use. All three values are Strings, so a swap still
     * compiles. The reply type KuaiDianDataBean is shared with getNewLinkUrl, which posts the
     * phone alone.
     */
    @FormUrlEncoded
    @POST("/v1/kuaidian/queryStationUrl")
    Observable<HttpResult<KuaiDianDataBean>> getKuaiDianStationUrl(@Field("phone")String token, @Field("userLatStr") String latStr, @Field("userLngStr") String lngStr);

    /**
     * Posts sixteen form fields in one call. Only type is an int, which Retrofit writes as its
     * decimal string, so a type of 2 goes out as "2". The other fifteen are Strings in one long
     * run, so the compiler cannot catch two adjacent arguments that have been swapped. Here
     * longitude precedes latitude for both the start point and the de- point, the reverse of
     * getNearbyStores. Any String left null is dropped from the body instead of being sent empty.
     */
    @FormUrlEncoded
    @POST("/v1/sdcar/create")
    Observable<HttpResult<JJJYBean>> createJJJYOrder(@Field("type") int type, @Field("stringCode") String stringCode, @Field("realName")String realName,
                                            @Field("userName")String userName, @Field("tel")String tel, @Field("bespeakTime")String bespeakTime,
                                            @Field("longitude")String longitude, @Field("latitude")String latitude, @Field("deLongitude")String deLongitude,
                                            @Field("deLatitude")String deLatitude, @Field("bespType")String bespType,@Field("smallServiceTypeCode") String smallServiceTypeCode,
                                            @Field("startAddress")String startAddress, @Field("endAddress")String endAddress, @Field("carNumber")String carNumber,
                                            @Field("orderId")String orderId);

    /**
     * Parameterless GET from the host root in the same /v1/sdcar family as createJJJYOrder and
     * updateServiceCode. The reply parses into a single JJJYServiceCodeBean, not a list.
     */
    @GET("/v1/sdcar/queryPackageCouponCode")
    Observable<HttpResult<JJJYServiceCodeBean>> getPackageCouponCode();

    /**
     * Unlike its /v1/sdcar neighbours, this path lacks a leading slash, so it resolves against the
     * base URL's path rather than the host root. The two forms land on the same URL only when the
     * base URL has no path of its own. The argument named token is posted as stringCode, the key
     * createJJJYOrder also uses, next to serviceCode. The reply data is a list of Strings.
     */
    @FormUrlEncoded
    @POST("v1/sdcar/updateServiceCode")
    Observable<HttpResult<List<String>>> updateServiceCode(@Field("stringCode") String token,@Field("serviceCode")String serviceCode);


    /**
     * Latitude comes first here and in getStores. Both are Strings, so swapped arguments would
     * compile and be sent without complaint.
     */
    @FormUrlEncoded
    @POST("/v1/sdcar/homeShopQueryList")
    Observable<HttpResult<List<StoresBean>>> getNearbyStores(@Field("latitude")String lat,@Field("longitude")String longit);


    /**
     * Paged variant of getNearbyStores on a different path. pageNo is an int written as its
     * decimal string, while pageSize is a String, so page 1 of 10 is passed as 1 and "10". Five
     * filters follow: cityName, serviceId, cityNumber, areaNumber and shopName. Retrofit omits any
     * of them whose value is null, whereas an empty string would still be posted as a key with an
     * empty value.
     */
    @FormUrlEncoded
    @POST("/v1/sdcar/shopQueryList")
    Observable<HttpResult<List<StoresBean>>> getStores(@Field("latitude")String lat,@Field("longitude")String longit,
                                               @Field("pageNo") int pageNo,@Field("pageSize")String pageSize,@Field("cityName")String cityName,
                                               @Field("serviceId")String serviceId,@Field("cityNumber")String cityNumber,
                                               @Field("areaNumber")String areaNumber,@Field("shopName")String shopName);

//    获取验证码接口
    @FormUrlEncoded
    @POST("index.php/api/user/getsmscode")
    Observable<HttpResult<VertifiCodeBean>> getVerifyCode(@Field("phone")String phone, @Field("channel")String channel);


//    验证码登录
    @FormUrlEncoded
    @POST("index.php/api/user/login")
    Observable<HttpResult<LoginBean>> login(@Field("phone")String phone,@Field("code")String code,@Field("pwd")String pwd);

//    首页Banner
    @POST("index.php/api/commonapi/adimage")
    Observable<HttpResult<AdBean>> getAdInfo();

//    添加新车辆
    @FormUrlEncoded
    @POST("index.php/api/car/addcar")
    Observable<HttpResult<PayOrderBean>> addCar(@FieldMap Map<String, String> userinfo);

    //    添加新车辆
    @FormUrlEncoded
    @POST("index.php/api/autoinsurance/createautocar")
    Observable<HttpResult<PerfectInfoBean>> perfectCarInfo(@FieldMap Map<String, String> userinfo);


//    /api/autoinsurance/insurancepackage    获取上架的车险套餐
    @FormUrlEncoded
    @POST("index.php/api/autoinsurance/insurancepackage")
    Observable<HttpResult<ArrayList<InsurancePlanBean>>> getInsurancePlanList(@Field("") String s);

    /**
     * The form body comes entirely from the map, with each entry encoded as one key and value.
     * Retrofit fails the request with IllegalArgumentException if the map, any key or any value is
     * null, so callers must fill every value before the call. The reply parses into a single
     * DataReviewBean.
     */
    @FormUrlEncoded
    @POST("index.php/api/autoinsurance/createorder")
    Observable<HttpResult<DataReviewBean>> submitInsuranceOrder(@FieldMap Map<String, String> userinfo);

//    修改密码页面-验证旧手机号码
    @FormUrlEncoded
    @POST("index.php/api/user/checkoldphone")
    Observable<HttpResult<VertifiCodeBean>> checkOldPhoneCode(@FieldMap Map<String, String> userinfo);


//    修改密码页面-验证新手机号码
    @FormUrlEncoded
    @POST("index.php/api/user/checkcodeforchangepwd")
    Observable<HttpResult<VertifiCodeBean>> checkPasswordCode(@FieldMap Map<String, String> userinfo);


//    修改密码页面-修改密码
    @FormUrlEncoded
    @POST("index.php/api/user/changepwd")
    Observable<HttpResult<PayOrderBean>> changePassword(@FieldMap Map<String, String> userinfo);


    /**
     * Also sends a caller-built map, and the same null rule applies to the map and to every key
     * and value in it. The reply parses into DataNullBean, the type that unbindWechat, logout,
     * writeOffUser and realNameAuth also use.
     */
    @FormUrlEncoded
    @POST("index.php/api/user/changenickname")
    Observable<HttpResult<DataNullBean>> updateNickname(@FieldMap Map<String, String> userinfo);

//    解绑旧手机号码并且绑定新的手机号码
    @FormUrlEncoded
    @POST("index.php/api/user/changephone")
    Observable<HttpResult<VertifiCodeBean>> checkNewPhoneCode(@FieldMap Map<String, String> userinfo);


//    发送绑定银行卡验证码
    @FormUrlEncoded
    @POST("index.php/api/yeepay/sendBindSMS")
    Observable<HttpResult<BindCardVerifiBean>> sendBindCode(@Field("user_id") String userId, @Field("cardno") String cardNo);

    //    确认绑定银行卡
    @FormUrlEncoded
    @POST("index.php/api/yeepay/sendBindConfirm")
    Observable<HttpResult<BindCardEnsureBean>> bindCardEnsure(@Field("validatecode") String validatecode, @Field("user_id") String userId, @Field("cardno") String cardNo);

    //    发送绑定银行卡
    @FormUrlEncoded
    @POST("index.php/api/yeepay/sendBind")
    Observable<HttpResult<BindCardBankBean>> bindBankCard(@FieldMap Map<String, String> userinfo);


//    银行卡支持列表
    @GET("index.php/api/autoinsurance/banklist")
    Observable<HttpResult<ArrayList<BankListBean>>> queryBankList();

//    保单支付-分期方案列表
    @FormUrlEncoded
    @POST("index.php/api/autoinsurance/installmentplan")
    Observable<HttpResult<ArrayList<PayStagingBean>>> getStagingList(@FieldMap Map<String, String> userinfo);


//    已开放权益
    @FormUrlEncoded
    @POST("/v1/vip/membershipInterests")
    Observable<HttpResult<VIPOpenedRightBean>> getVipOpenedRights(@Field("uid") String s);

    //贵宾权益
    @GET("/v1/vip/rights")
    Observable<HttpResult<VIPRightBean>> getVipRights();

//    我的可用优惠券
    @FormUrlEncoded
    @POST("index.php/api/coupon/couponlist")
    Observable<HttpResult<MyCouponsBean>> listMyCoupons(@Field("userid") String userId);

    /**
     * Lists the user's cars from the index.php/carok/v3 family, keyed by userid. setDefaultCar and
     * deleteCar act on one car through /v1/garage, keyed by uid and car_id. Across this interface
     * the user's id goes out under userid, user_id or uid depending on the endpoint family, and
     * the compiler cannot catch a value sent under the wrong key.
     */
    @FormUrlEncoded
    @POST("index.php/carok/v3/car/carlist")
    Observable<HttpResult<ArrayList<MyCarBean>>> getMyCars(@Field("userid") String userId);


//    扩展保修的计算接口
    @FormUrlEncoded
    @POST("index.php/api/extendedwarranty/api_proforma")
    Observable<HttpResult<WarrantyCalculateBean>> calculateWarrantyProforma(@Field("cityid") String cityId, @Field("carmodelid") String carModelId, @Field("buytime") String buyTime
            , @Field("mileage") String mileage, @Field("userid") String userId);

    /**
     * The reply data is a raw List, so its element type is whatever the converter produces, and
     * callers receive unchecked elements they must cast themselves. Both arguments are Strings,
     * uid first and car id second, the same order deleteCar takes.
     */
    @FormUrlEncoded
    @POST("/v1/garage/isDefault")
    Observable<HttpResult<List>> setDefaultCar(@Field("uid") String uid, @Field("car_id") String carId);

//    查询车险保单信息
    @FormUrlEncoded
    @POST("index.php/api/order/insorderdetail")
    Observable<HttpResult<MyOrderDetailInBean>> getMyOrderDetail(@Field("userid") String userId, @Field("planid") String planId);


    //我的-新消息-最新消息推送
    @GET("index.php/carok/v3/main/mainactive")
    Observable<HttpResult<MainActiveBean>> getMainActive();

//    删除车辆
    @FormUrlEncoded
    @POST("/v1/garage/delCar")
    Observable<HttpResult<Object>> deleteCar(@Field("uid") String uid,@Field("car_id")String carId);


    //我的账单页面
    @FormUrlEncoded
    @POST("index.php/api/bill/billlist")
    Observable<HttpResult<MyBillsBean>> getMyBills(@Field("userid") String userId);


    //我的订单
    @FormUrlEncoded
    @POST("index.php/api/order/orderlist")
    Observable<HttpResult<MyOrdersBean>> listMyOrders(@Field("userid") String userId);

    //问题反馈
    @FormUrlEncoded
    @POST("index.php/api/user/feedback")
    Observable<HttpResult<Object>> postFeedback(@Field("userid") String userId, @Field("content") String content, @Field("contact") String contact);

//    记录购买点击首页服务的用户信息
    @FormUrlEncoded
    @POST("index.php/carok/v3/server/serverapply")
    Observable<HttpResult<Map<String,String>>> applyService(@Field("uid")String uid, @Field("servertype")String servertype, @Field("plate") String vid);


//    保险订单和洗车订单的详情信息
    @FormUrlEncoded
    @POST("index.php/api/order/eworderdetail")
    Observable<HttpResult<MyOrderDetailBean>> getOrderDetail(@Field("userid") String userid, @Field("orderid") String orderid);

//    上传申请人的图片
    @Multipart
    @POST("index.php/api/upload/uploadapplicantimage")
    Observable<HttpResult<ArrayList<DataNullBean>>> uploadImage(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part file);

//    上传身份证图片
    @Multipart
    @POST("index.php/api/upload/uploadidcardfront")
    Observable<HttpResult<ArrayList<DataNullBean>>> uploadIdCardFront(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part file);

//    上传身份证反面图片
    @Multipart
    @POST("index.php/api/upload/uploadidcardback")
    Observable<HttpResult<ArrayList<DataNullBean>>> uploadIdCardBack(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part file);

//    上传车辆图片
    @Multipart
    @POST("index.php/api/upload/uploadautocarimage")
    Observable<HttpResult<ArrayList<DataNullBean>>> uploadCarImage(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part file);

//    上传维修照片
    @Multipart
    @POST("index.php/api/upload/uploadrepairimage")
    Observable<HttpResult<ArrayList<DataNullBean>>> uploadRepairImage(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part file);

//    上传订单照片
    @Multipart
    @POST("index.php/api/upload/uploadexorderimage")
    Observable<HttpResult<ArrayList<DataNullBean>>> uploadOrderImage(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part file);

//    对已经通过但是未支付的订单进行重新上传照片
    @FormUrlEncoded
    @POST("index.php/api/listorder/reupload")
    Observable<HttpResult<UpdateZiTypeBean>> updateZiType(@Field("order_id") String orderId);

    /**
     * Whatever is passed as orderId is posted under the key user_id, together with an order_status
     * filter. The reply parses into a list of OrderInfoDataBean.
     */
    @FormUrlEncoded
    @POST("index.php/api/listorder/orderinfo")
    Observable<HttpResult<ArrayList<OrderInfoDataBean>>> getOrderInfoList(@Field("user_id") String orderId, @Field("order_status") String orderStatus);


//    车险接口
//    获取车险的保险险种
    @FormUrlEncoded
    @POST("index.php/api/autoinsurance/defaultpackage")
    Observable<HttpResult<ArrayList<CustomizeInsuranceBean>>> getCustomizeInsuranceList(@Field("name") String userId);


    //-----------------------------------------------------------------

//    我的页面 根据用户id查询用户的信息
    @FormUrlEncoded
    @POST("/v1/user/queryUserInfo")
    Observable<HttpResult<GetUserInfoBean>> getUserInfo(@Field("uid") String uid);

    /**
     * Relative index.php path keyed by user_id, with the reply parsed into a list of
     * PostAddressListBean. A null userId is left out of the form, which leaves the request with no
     * fields at all.
     */
    @FormUrlEncoded
    @POST("index.php/api/address/index")
    Observable<HttpResult<ArrayList<PostAddressListBean>>> getPostAddressList(@Field("user_id") String userId);

    //商品列表
    @ FormUrlEncoded
    @ POST("/v1/order/requestList")
    Observable<HttpResult<GoodsOrderBean>> getGoodsOrders(@Field("uid") String uid);

    /**
     * Shares AdverBean with getAdverList; only the path differs.
     */
    @GET("/v1/activities/shopListAct")
    Observable<HttpResult<List<AdverBean>>> getStoreAdList();

    /**
     * This is the "/v1" counterpart of getPostAddressList. It is keyed by uid and resolved from
     * the host root.
     */
    @FormUrlEncoded
    @POST("/v1/user/addressList")
    Observable<HttpResult<ArrayList<GoodsAddressBean>>> getGoodsAddressList(@Field("uid") String uid);


    /**
     * Whatever is passed as bindNo is posted as order_id. cancelGoodsOrder, confirmReceipt,
     * updateOrderAddress and payGoodsOrder use the same key under index.php/api/orders. Unlike
     * those calls, this one also posts userid. The reply parses into GoodsOrderDetailBean.
     */
    @FormUrlEncoded
    @POST("index.php/api/orders/requestView")
    Observable<HttpResult<GoodsOrderDetailBean>> getGoodsOrderDetail(@Field("userid") String userId, @Field("order_id") String bindNo);

//    获取首页数据
    @GET("/v1/home/queryServiceList")
    Observable<HttpResult<List<HomeServiceBean>>> getHomeServices();

//    获取首页公告类
    @GET("/v1/activities/homeAct")
    Observable<HttpResult<List<AdverBean>>> getAdverList();

//    首页发现列表
    @GET("/v1/home/discover")
    Observable<HttpResult<HomeDiscoverBean>> getHomeDiscover();

//    我的优惠券
    @GET("/v1/assets/couponList")
    Observable<HttpResult<CouponBean>> getCoupons();

//    我的积分
    @FormUrlEncoded
    @POST("/v1/user/scoreLog")
    Observable<HttpResult<List<IntegralRecordBean>>> getIntegralRecords(@Field("uid") String uid);


    //    签到数据根据用户uid获取用户签到信息
    @FormUrlEncoded
    @POST("/v1/user/qdViews")
    Observable<HttpResult<SignDataBean>> getSignData(@Field("uid") String uid);

    //更新签到状态
    @FormUrlEncoded
    @POST("/v1/user/qdStatus")
    Observable<HttpResult<List<String>>> setSignNotification(@Field("uid") String uid, @Field("status") int status, @Field("registrationId") String registrationId);

//    留言详情
    @GET("/v1/evaluate/queryView")
    Observable<HttpResult<CommentDataBean>> getCommentData();

//    留言详情
    @FormUrlEncoded
    @POST("/v1/evaluate/evaList")
    Observable<HttpResult<CommentListBean>> getCommentList(@Field("shopCode") String shopCode, @Field("pageSize") String pageSize,
                                                   @Field("pageNo") String pageNo, @Field("type") String type);

//    任务中心
    @FormUrlEncoded
    @POST("/v1/user/task")
    Observable<HttpResult<TaskBean>> getTasks(@Field("uid") String uid);


    //领取奖励
    @FormUrlEncoded
    @POST("/v1/user/completeTask")
    Observable<HttpResult<Object>> receiveTask(@Field("uid") String uid, @Field("code") String code);


    //        上传
    @POST("/index.php/api/acquisition/appupimg")
    Observable<HttpResult<UpImageBean>> uploadImage(@Body MultipartBody filed);

//    添加修改地址
    @FormUrlEncoded
    @POST("/v1/user/addressModify")
    Observable<HttpResult<Object>> updateGoodsAddress(@Field("aid") String aid, @Field("uid") String uid, @Field("name") String name, @Field("tel") String tel,
                                        @Field("province") String province, @Field("city") String city, @Field("area") String area,
                                        @Field("detailed") String detailed, @Field("default") String aDefault, @Field("del") int del);


//    修改绑定手机号码
    @FormUrlEncoded
    @POST("index.php/api/user/updatephone")
    Observable<HttpResult<LoginBean>> changePhone(@Field("phone") String phone, @Field("code") String code, @Field("userid") String userid);

//    在更换手机号码的页面提前获取运营商的信息
    @FormUrlEncoded
    @POST("/v1/recharge/operatorInfo")
    Observable<HttpResult<PhoneBean>> getPhoneInfo(@Field("phone") String phone);

//    查询油价
//    查询之前的油价
    @FormUrlEncoded
    @POST("index.php/api/oil/get_price")
    Observable<HttpResult<Map<String, String>>> getOilPrice(@Field("province")String province);

//    查询之前的油价
    @FormUrlEncoded
    @POST("/v1/oil/getPrice")
    Observable<HttpResult<OilBean>> getOilPrices(@Field("province")String province);

//    查询充值卡规则
    @GET("/v1/recharge/reGz")
    Observable<HttpResult<PrepaidRuleBean>> getPrepaidRule();

//    查询充值卡产品列表
    @GET("/v1/recharge/queryProductList")
    Observable<HttpResult<List<PrepaidBean>>> getPrepaidList();


//    生成订单-省油宝
    @FormUrlEncoded
    @POST("v1/order/createOrder")
    Observable<HttpResult<PrepaidOrderBean>> createPrepaidOrder(@Field("orderNo") String orderCode, @Field("uid") String vipId, @Field("goodsCode") String virtualAccount,
                                                           @Field("number") String proActId, @Field("couponId") String couponId, @Field("proCode") String payChannel,
                                                           @Field("cityCode") String money, @Field("proName") String proName, @Field("cityName") String cityName,
                                                           @Field("type") String type);


    //    生成订单-其他油卡充值
    @FormUrlEncoded
    @POST("/v1/order/createOrder")
    Observable<HttpResult<PrepaidOrderBean>> createPrepaidOrder(@Field("orderNo") String orderCode, @Field("productNo") String fromUid, @Field("accountNo") String virtualAccount,
                                                       @Field("uid")String uid, @Field("couponId") String couponId, @Field("type") String type);


    /**
     * This hits the same endpoint as the createPrepaidOrder overloads, and differs only in which
     * keys are posted. The argument named xcody is sent as type.
     */
    @FormUrlEncoded
    @POST("/v1/order/createOrder")
    Observable<HttpResult<PrepaidOrderBean>> prepaidOrder(@Field("orderNo") String orderCode, @Field("type") String xcody, @Field("uid") String userId,
                                                     @Field("couponId") String couponId);

    //使用map生成订单-省油宝
    @FormUrlEncoded
    @POST("/v1/order/createOrder")
    Observable<HttpResult<PrepaidOrderBean>> createPrepaidOrder(@FieldMap HashMap<String, String> map);



//    添加收货地址-商城
    @FormUrlEncoded
    @POST("/v1/user/addressAdd")
    Observable<HttpResult<Object>> addGoodsAddress(@FieldMap HashMap<String, String> map);


    /**
     * This posts to the same preOrder endpoint as paySign with the same keys; only the
     * response type differs. The argument names do not match the keys: virtualAccount is sent as
     * channel, and money is sent as paymentMethod.
     */
    @FormUrlEncoded
    @POST("/v1/pay/preOrder")
    Observable<HttpResult<PrepaidPayBean>> adapayPay(@Field("orderNo") String orderCode, @Field("channel") String virtualAccount, @Field("paymentMethod") String money);

    /**
     * Sends the same request as adapayPay, but the data is parsed into a string map.
     * Every value must therefore arrive as something the converter can read as a String.
     */
    @FormUrlEncoded
    @POST("/v1/pay/preOrder")
    Observable<HttpResult<Map<String, String>>> paySign(@Field("orderNo") String orderCode, @Field("channel") String virtualAccount, @Field("paymentMethod") String money);


//    弹幕查询
    @FormUrlEncoded
    @POST("index.php/carok/v3/barrage/barragelist")
    Observable<HttpResult<List<Map>>> getGoodsComments(@Field("sku") String sku, @Field("time") String time);

//   发表弹幕
    @FormUrlEncoded
    @POST("index.php/carok/v3/barrage/addbarrage")
    Observable<HttpResult<Map<String, String>>> addGoodsComment(@Field("uid") String userid, @Field("sku") String sku, @Field("content") String content);


//    查询秒杀活动时间
    @GET("index.php/api/purchase/msectime")
    Observable<HttpResult<GoodsMesctimeBean>> getGoodsCountdown();


//    预约商品
    @FormUrlEncoded
    @POST("index.php/api/goods/appointment")
    Observable<HttpResult<Object>> reserveGoods(@Field("uid") String uid, @Field("sku") String sku);

//    秒杀
    @FormUrlEncoded
    @POST("index.php/api/purchase/snapUp")
    Observable<HttpResult<Object>> purchaseGoods(@Field("uid") String uid);

//    查询商品是否预约了
    @FormUrlEncoded
    @POST("index.php/api/goods/appointmentstate")
    Observable<HttpResult<Map>> getGoodsQualification(@Field("uid") String uid, @Field("sku") String sku);

//    商品订单-计算
    @FormUrlEncoded
    @POST("index.php/api/orders/calculate")
    Observable<HttpResult<GoodsDetailBean>> getGoodsPrice(@Field("sku") String sku, @Field("number") String number, @Field("coupon_id") String couponId);

//    商品详情
    @FormUrlEncoded
    @POST("/v1/goods/requestView")
    Observable<HttpResult<GoodsDetailBean>> getGoodsDetail(@Field("goodsCode") String sku);


    /**
     * Parameterless GET from the host root; the reply parses into a single CompanyBean.
     */
    @GET("/v1/currency/getCompanyInfo")
    Observable<HttpResult<CompanyBean>> getCompanyInfo();


    @POST("index.php/api/commonapi/pilotlamp")
    Observable<HttpResult<ArrayList<GuideLightsBean>>> getGuideLights();
//合作网点
    @POST("index.php/api/commonapi/cooperation_network")
    Observable<HttpResult<CooperationNetWorkBean>> getCooperationNet();

//    VIP服务
    @POST("index.php/carok/v3/price/serverprice")
    @FormUrlEncoded
    Observable<HttpResult<ServicePriceBean>>  getServicePrice(@Field("uid") String uid, @Field("code") String code);


//    获取在安心商城可以使用优惠券（线上洗车券）的最低金额
    @FormUrlEncoded
    @POST("/v1/sdcar/xcCouponPrice")
    Observable<HttpResult<StorePriceBean>>  getStorePrice(@Field("proName") String proName, @Field("cityName") String cityName);


//    洗车的接口
    @FormUrlEncoded
    @POST("/v1/sdcar/calculate")
    Observable<HttpResult<StorePriceBean>> getStorePrice(@Field("sku") String sku, @Field("number") String number, @Field("coupon_id") String couponId,
                                               @Field("uid") String uid, @Field("proName") String proName, @Field("cityName") String cityName);


//    安心车商城订单
    @FormUrlEncoded
    @POST("/v1/sdcar/queryOrder")
    Observable<HttpResult<StoreOrderInfoBean>> queryStoreOrder(@Field("orderId") String orderId);


    /**
     * Posts userid, channel and info, and parses the reply data as a String-to-String map. Every
     * value in the returned data must therefore be readable as a String by the converter. A key
     * the server leaves out is absent from the map, so get returns null for it.
     */
    @FormUrlEncoded
    @POST("index.php/carok/v3/share/share")
    Observable<HttpResult<Map<String,String>>> getShareInfo(@Field("userid") String userId, @Field("channel") String channel, @Field("info") String info);


    /**
     * Both arguments go out as form fields, with type written as its decimal string. getCityList
     * below takes the same pair of types but posts its String under name and parses into a single
     * CityBean. This call posts code instead and returns a list of NormalCityBean.
     */
    @FormUrlEncoded
    @POST("/v1/currency/queryCity")
    Observable<HttpResult<List<NormalCityBean>>> getCities(@Field("type") int type, @Field("code") String code);

    //    获取省市区
    @FormUrlEncoded
    @POST("/v1/sdcar/queryProvincial\n")
    Observable<HttpResult<CityBean>> getCityList(@Field("type") int type, @Field("name") String code);


//    绑定微信登录
    @FormUrlEncoded
    @POST("index.php/api/user/wxbind")
    Observable<HttpResult<LoginBean>> bindWechat(@Field("userid") String userId, @Field("wxcode") String wxcode );


//    解除绑定微信登口
    @FormUrlEncoded
    @POST("index.php/api/user/wechatunbind")
    Observable<HttpResult<DataNullBean>> unbindWechat(@Field("userid") String userId);


//    微信登录
    @FormUrlEncoded
    @POST("index.php/api/user/wxlogin")
    Observable<HttpResult<LoginBean>> loginWithWechat(@Field("wxcode") String wxcode );


//    注销用户
    @FormUrlEncoded
    @POST("index.php/api/user/writtenoff")
    Observable<HttpResult<DataNullBean>> writeOffUser(@Field("userid") String userId);

//    更多接口-----------------------------------------------
//    实名认证
    @FormUrlEncoded
    @POST("index.php/api/user/realnameauth")
    Observable<HttpResult<DataNullBean>> realNameAuth(@FieldMap Map<String, String> params);

//    退出登录
    @FormUrlEncoded
    @POST("index.php/api/user/logout")
    Observable<HttpResult<DataNullBean>> logout(@Field("userid") String userId);

//    解除银行卡
    @FormUrlEncoded
    @POST("index.php/api/yeepay/removeBind")
    Observable<HttpResult<List<DataNullBean>>> removeBankCard(@Field("user_id") String  userId, @Field("cardtop") String  cardtop, @Field("cardlast") String  cardlast);

    @GET("/v1/getAuthentication/index")
    Observable<HttpResult<AuthenticationBean>> authenticate(@Query("appid") String  appId, @Query("uid") String  userId, @Query("accesstoken") String  accessToken);

//    上传头像
    @Multipart
    @POST("index.php/api/upload/uploadheadimg")
    Observable<HttpResult<ArrayList<DataNullBean>>> uploadAvatar(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part file);

//------------------------聚集点车险---------------------------------------

//    上传报告接口
    @FormUrlEncoded
    @POST("index.php/api/Report/advanceOrder")
    Observable<HttpResult<Map<String, String>>> submitReportOrder(@Field("uid")String uid, @Field("vin")String vin, @Field("enginno") String enginno,
                                                                @Field("licenseplate")String licenseplate, @Field("drivingpic") String drivingpic, @Field("price")String price);

//    车主自查接口
    @FormUrlEncoded
    @POST("index.php/api/gooddoctor/advanceOrder")
    Observable<HttpResult<Map<String, String>>> submitPersonalInfo(@Field("uid")String uid, @Field("name")String name, @Field("idCode") String idCode,
                                                                @Field("phone")String phone, @Field("code") String code, @Field("price")String price);

//    代办年检
    @FormUrlEncoded
    @POST("index.php/api/agency/advanceOrder")
    Observable<HttpResult<Map<String, String>>> createOrder(@Field("uid")String uid, @Field("licenseplate")String licenseplate, @Field("zc_time") String zc_time,
                                                                @Field("phone")String phone, @Field("price") String price);

//    预支付驾驶员
    @FormUrlEncoded
    @POST("index.php/api/edaijia/getH5")
    Observable<HttpResult<Map<String, String>>> fetchEdaijiaH5(@Field("uid")String uid);

//    code支付
    @FormUrlEncoded
    @POST("index.php/carok/v2/Unifiedorder/orderPay")
    Observable<HttpResult<Map<String, String>>> queryPayOrder(@Field("orderid") String uid, @Field("pay_channel")String payChannel);

//    未完成订单详情
    @FormUrlEncoded
    @POST("index.php/carok/v2/unifiedorder/order")
    Observable<HttpResult<Map<String, String>>> createPayOrder(@FieldMap Map<String, String> params);

//    预支付获取驾驶员
    @FormUrlEncoded
    @POST("index.php/api/carokvip/driAdvanceOrder")
    Observable<HttpResult<Map<String, String>>> createOrder(@Field("uid")String token,
                                                                @Field("price") String price, @Field("paytype")String paytype);

//    预支付获取VIP权益
    @FormUrlEncoded
    @POST("index.php/api/carokvip/advanceOrder")
    Observable<HttpResult<Map<String, String>>> placeOrder(@Field("uid")String token,
                                                             @Field("price") String price, @Field("paytype")String paytype);

//    -----我的页面-----洗车券
    @GET("/v1/sdcar/queryCouponList")
    Observable<HttpResult<List<StoreGoodsBean>>> listSdcarCoupons();

    /**
     * One of four extendedwarranty endpoints that take a caller-built map, the others being
     * createExtendedWarrantyOrder, payOrder and submitRepairApply. All four share the relative
     * index.php/api/extendedwarranty prefix, and in each a null map, key or value fails the
     * request. This one parses into DataNullBean.
     */
    @FormUrlEncoded
    @POST("index.php/api/extendedwarranty/updatewbaseinfo")
    Observable<HttpResult<DataNullBean>> saveBaseInfo(@FieldMap Map<String, String> params);

    /**
     * The form fields come only from the map. The reply parses into PayOrderBean, the same type
     * that payOrder, addCar and changePassword return.
     */
    @FormUrlEncoded
    @POST("index.php/api/extendedwarranty/create_ew_order")
    Observable<HttpResult<PayOrderBean>> createExtendedWarrantyOrder(@FieldMap Map<String, String> params);


//    保单支付
    @FormUrlEncoded
    @POST("index.php/api/extendedwarranty/ewpay")
    Observable<HttpResult<PayOrderBean>> payOrder(@FieldMap Map<String, String> params);


//    我城市-扩展保修
    @FormUrlEncoded
    @POST("index.php/api/user/calculatelist")
    Observable<HttpResult<ArrayList<ExtendWarrantyRecordBean>>> getExtendWarrantyRecords(@Field("userid") String userId);

//    根据车品牌查询扩展保修套餐
    @FormUrlEncoded
    @POST("index.php/api/extendedwarranty/packagedetail")
    Observable<HttpResult<ArrayList<MyCarWarrantyBean>>> getWarranty(@Field("plan") String cid,@Field("company") String userId);

    @FormUrlEncoded
    @POST("/v1/token/token")
    Observable<HttpResult<TokenBean>> getToken(@FieldMap Map<String, String>  params);

    @Multipart
    @POST("index.php/api/Baiduocr/idcard")
    Observable<HttpResult<Map<String, String>>> uploadIdCard(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part file);

    /**
     * Uses the same part layout as uploadIdCard, but the reply parses into VehicleBean instead
     * of a string map.
     */
    @Multipart
    @POST("index.php/api/baiduocr/vehicle_license")
    Observable<HttpResult<VehicleBean>> uploadVehicleLicense(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part file);

//    生成车险方案
    @FormUrlEncoded
    @POST("index.php/api/autoinsurance/createinsuranceplan")
    Observable<HttpResult<InsuranceRelatedBean>> saveInsurancePlan(@FieldMap Map<String, String> params);

    /**
     * Posts only phone to the host-root /v1/newlink path. The reply uses KuaiDianDataBean, the
     * same type getKuaiDianStationUrl parses, though that call also posts a latitude and
     * longitude.
     */
    @FormUrlEncoded
    @POST("/v1/newlink/queryUrl")
    Observable<HttpResult<KuaiDianDataBean>> getNewLinkUrl(@Field("phone") String phone);

//    重新发送绑卡支付验证码
    @FormUrlEncoded
    @POST("index.php/api/yeepay/sendBindPaySMS")
    Observable<HttpResult<PayVerifiAgainBean>> payVerifiAgain(@Field("order_id") String orderId);

//    会员头像
    @GET("/v1/vip/portrait")
    Observable<HttpResult<AvatarBean>> getAvatars();

//    取消商品订单
    @FormUrlEncoded
    @POST("index.php/api/orders/userCancel")
    Observable<HttpResult<Object>> cancelGoodsOrder(@Field("order_id") String orderId);

//    已绑定的银行卡列表
    @FormUrlEncoded
    @POST("index.php/api/yeepay/sendBindList")
    Observable<HttpResult<BankCardListBean>> getBankCardList(@Field("user_id") String userId);

//    修改订单收货地址
    @FormUrlEncoded
    @POST("index.php/api/orders/changeAddress")
    Observable<HttpResult<Object>> updateOrderAddress(@Field("order_id") String orderId, @Field("address_id") String addressId);

//    提交评价
    @FormUrlEncoded
    @POST("/v1/evaluate/subEva")
    Observable<HttpResult<List<String>>> addComment(@Field("uid") String uid, @Field("shopCode") String shopCode, @Field("content") String content,
                                                 @Field("DKFNDK") String dkfndk, @Field("SKFKDF") String skfkdf, @Field("PEORET") String peoret,
                                                 @Field("pic") String pic, @Field("couponNum") String couponNum);

//    确认绑卡支付
    @FormUrlEncoded
    @POST("index.php/api/yeepay/sendBindPayConfirm")
    Observable<HttpResult<PayVerifiEnsureBean>> payVerifiEnsure(@Field("user_id") String userId, @Field("validatecode") String validatecode);

//    根据阿里token查询手机号
    @FormUrlEncoded
    @POST("/v1/user/queryMobile")
    Observable<HttpResult<GetUserInfoBean>> queryMobileByAliToken(@Field("aliToken") String aliToken);

//    扩展保修-报修
    @FormUrlEncoded
    @POST("index.php/api/extendedwarranty/repair")
    Observable<HttpResult<DataStringBean>> submitRepairApply(@FieldMap Map<String, String> params);

    /**
     * Sends the order number under order_no, while adapayPay, paySign, prepaidOrder and
     * createPrepaidOrder use orderNo. Posting it under the other spelling still compiles. The path
     * is relative to the base URL, and the reply parses into PayCreateBean.
     */
    @FormUrlEncoded
    @POST("index.php/api/adapay/createPay")
    Observable<HttpResult<PayCreateBean>> payCreate(@Field("order_no") String orderNo);

//    填写邀请码
    @FormUrlEncoded
    @POST("index.php/carok/v2/invitation/invitationnumber")
    Observable<HttpResult<InviteBean>> getInviteInfo(@Field("userid") String userId, @Field("invitationcode") String invitationCode);

    /**
     * Posts order_id and pay_channel; queryPayOrder uses the same pay_channel key.
     */
    @FormUrlEncoded
    @POST("index.php/api/orders/transformation")
    Observable<HttpResult<Map<String, String>>> payGoodsOrder(@Field("order_id") String orderId, @Field("pay_channel") String payChannel);

//    资产兑换
    @FormUrlEncoded
    @POST("/v1/assets/exchange")
    Observable<HttpResult<Object>> exchangeCoupon(@Field("uid") String uid, @Field("code") String code);

//    停车链接
    @FormUrlEncoded
    @POST("/v1/xqpark/requestUrl")
    Observable<HttpResult<ParkBean>> getParkUrl(@Field("uid") String uid);

//    上传推送注册id
    @FormUrlEncoded
    @POST("/v1/user/upRegistrationId")
    Observable<HttpResult<Object>> bindRegistrationId(@Field("registrationId") String registrationId, @Field("phone") String phone);

//    确认收货
    @FormUrlEncoded
    @POST("index.php/api/orders/confirmReceipt")
    Observable<HttpResult<Object>> confirmReceipt(@Field("order_id") String orderId);

//    违章查询
    @FormUrlEncoded
    @POST("index.php/api/violation/query")
    Observable<HttpResult<ViolationBean>> queryViolations(@Field("frameno") String frameNo, @Field("engineno") String engineNo, @Field("number_plates") String numberPlates);

//    下单可选优惠券
    @FormUrlEncoded
    @POST("/v1/assets/choiceCoupon")
    Observable<HttpResult<ChoiceCouponBean>> getChoiceCoupons(@Field("uid") String uid, @Field("goodsCode") String goodsCode, @Field("orderNo") String orderNo);

//    版本更新
    @FormUrlEncoded
    @POST("index.php/api/commonapi/appversion")
    Observable<HttpResult<VersionUpdateBean>> getVersion(@Field("appname") String appName, @Field("channel") String channel);

//    绑卡支付
    @FormUrlEncoded
    @POST("index.php/api/yeepay/sendBindPay")
    Observable<HttpResult<PayVeriFirstBean>> payVerifiFirst(@FieldMap Map<String, String> params);

//    未查看订单数量
    @FormUrlEncoded
    @POST("index.php/api/orders/notViewedNumber")
    Observable<HttpResult<Map<String, Integer>>> getOrderCounts(@Field("uid") String uid);

//    我的资产
    @FormUrlEncoded
    @POST("/v1/assets/newRequestView")
    Observable<HttpResult<NewAssetsBean>> getNewAssets(@Field("uid") String uid);

}
