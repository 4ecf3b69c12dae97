/*
 * Retrofit interface for buying: regions and IP regions, plans and their price, then order create,
 * pay parameters, pay confirmation, order list and renewal. Each call is a suspend POST with a map
 * body, and Retrofit returns the parsed reply or throws on an HTTP error. @JvmSuppressWildcards
 * keeps Retrofit from seeing Map<String, Any> as a wildcard type, which it refuses as a parameter
 * type.
 */
package com.obroria.cloudphone.network.api

import com.selvalio.core.network.UCloudResponse
import com.obroria.cloudphone.model.buy.OrderCreateResponse
import com.obroria.cloudphone.model.buy.OrderPayResponse
import com.obroria.cloudphone.model.buy.OrderPayResultResponse
import com.obroria.cloudphone.model.buy.OrderRenewalResponse
import com.obroria.cloudphone.model.buy.ProductListResponse
import com.obroria.cloudphone.model.buy.ProductPriceResponse
import com.obroria.cloudphone.model.phone.IPListResponse
import com.obroria.cloudphone.model.phone.RegionListResponse

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 订单
 */
@JvmSuppressWildcards
interface BuyService {
    /**
     * Posts to the same region/list path as UPhoneService.regionList and parses into the same
     * RegionListResponse.
     */
    @POST("region/list")
    suspend fun regionList(@Body map: Map<String, Any>): RegionListResponse

    //  获取可用IP区域列表
    @POST("phone/ip_region_list")
    suspend fun ipList(@Body map: Map<String, Any>): IPListResponse

    //  获取套餐列表
    @POST("phone/product_list")
    suspend fun productList(@Body map: Map<String, Any>): ProductListResponse

    //  获取套餐价格
    @POST("order/phone_price")
    suspend fun productPrice(@Body map: Map<String, Any>): ProductPriceResponse

    //  创建订单
    @POST("order/create")
    suspend fun orderCreate(@Body map: Map<String, Any>): OrderCreateResponse

    //  获取支付参数
    @POST("order/pay_parameter")
    suspend fun orderPay(@Body map: Map<String, Any>): OrderPayResponse

    //  查询支付结果
    @POST("order/pay_confirm")
    suspend fun queryPayResult(@Body map: Map<String, Any>): OrderPayResultResponse

    //  获取订单列表
    @POST("order/list")
    suspend fun orderList(@Body map: Map<String, Any>): UCloudResponse

    //  续费
    @POST("order/renew")
    suspend fun orderRenewal(@Body map: Map<String, Any>): OrderRenewalResponse
}
