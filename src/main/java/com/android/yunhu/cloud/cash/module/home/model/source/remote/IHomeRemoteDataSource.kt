/*
 * Declares the Retrofit endpoints the home screen uses for shop status, the page template, order
 * statistics and trade flow, module items, turnover, certificate info, cart changes, coupon
 * collection and hot keywords. Each method returns an RxJava Observable wrapping an ApiResponse,
 * so no request is sent until a caller subscribes. Endpoints marked with the Domain-Name:medical
 * header send that header; the order endpoints send none. Request data travels as a
 * converter-serialized object (@Body), as form fields (@FormUrlEncoded with @Field), or as URL
 * query parameters (@Query).
 */
package com.android.yunhu.cloud.cash.module.home.model.source.remote

import com.android.yunhu.cloud.cash.module.home.bean.CertificateBean
import com.android.yunhu.cloud.cash.module.home.bean.HomeFlowBean
import com.android.yunhu.cloud.cash.module.home.bean.IncreaseCartPO
import com.android.yunhu.cloud.cash.module.home.bean.KeywordBean
import com.android.yunhu.cloud.cash.module.home.bean.ModuleItemBean
import com.android.yunhu.cloud.cash.module.home.bean.OrderStatisticBean
import com.android.yunhu.cloud.cash.module.home.bean.ShopStatusBean
import com.android.yunhu.cloud.cash.module.home.bean.TemplateVo
import com.android.yunhu.cloud.cash.module.home.bean.TurnOverListBean
import com.android.yunhu.cloud.cash.module.home.bean.params.HomeFlowParams
import com.android.yunhu.cloud.cash.module.home.bean.params.ModuleItemPo
import com.android.yunhu.cloud.cash.module.home.bean.params.OrderTimeParams
import com.android.yunhu.health.module.core.bean.parmas.NoneParams
import com.android.yunhu.health.module.core.network.ApiResponse
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface IHomeRemoteDataSource {

    @Headers("Domain-Name:medical")
    @POST("app/get/home-data")
    fun getShopStatus(): Observable<ApiResponse<ShopStatusBean>>

    @Headers("Domain-Name:medical")
    @GET("app/get/page")
    fun requestMedicalHomePage(@Query("page_code") pageCode: String,
                               @Query("login_id") login_id:String,
                               @Query("time") time: String): Observable<ApiResponse<TemplateVo>>

    @POST("order/query_order_statistic")
    fun requestOrderStatistic(@Body params:OrderTimeParams): Observable<ApiResponse<OrderStatisticBean>>

    @POST("order/query_order_flow")
    fun requestTradeFlow(@Body homeFlowParams: HomeFlowParams): Observable<ApiResponse<HomeFlowBean>>

    @Headers("Domain-Name:medical")
    @POST("app/get/module-items")
    fun requestModuleItems(@Body params: ModuleItemPo): Observable<ApiResponse<ModuleItemBean>>

    @POST("order/query_turnover_list")
    fun requestTurnOverList(@Body params: NoneParams): Observable<ApiResponse<TurnOverListBean>>

    @Headers("Domain-Name:medical")
    @POST("app/get/expired-certificate-number")
    fun requestCertificateInfo(): Observable<ApiResponse<CertificateBean>>


    @Headers("Domain-Name:medical")
    @POST("app/push/products/to/cart")
    fun requestCartIncrease(@Body increaseCartPO: IncreaseCartPO): Observable<ApiResponse<Any>>


    @Headers("Domain-Name:medical")
    @POST("app/decrease/cart/product/num")
    @FormUrlEncoded
    fun requestCartDecrease(@Field("storehouse_uni")storehouse_uni:String,
                            @Field("product_uni")product_uni:String,
                            @Field("num")num:Long): Observable<ApiResponse<Any>>

    @Headers("Domain-Name:medical")
    @POST("app/collect/coupon")
    @FormUrlEncoded
    fun requestGetCoupon(@Field("coupon_id") coupon_id: String): Observable<ApiResponse<Any>>

    /**
     * 获取推荐关键字
     */
    @Headers("Domain-Name:medical")
    @GET("app/get/search/keywords")
    fun requestHotKeywords(): Observable<ApiResponse<KeywordBean>>

}
