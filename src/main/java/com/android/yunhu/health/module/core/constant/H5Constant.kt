/*
 * Process-wide mutable holders that carry upload, payment and location data from one H5 bridge
 * call to another. Each field is null until something sets it, and it keeps its value until
 * overwritten.
 */
package com.android.yunhu.health.module.core.constant

/**
 * H5 桥接调用之间传递的数据：上传图片参数、支付参数、选取的位置。
 */
object H5Constant {

    var uploadImageBean: UploadImageBean? = null

    var payParamsBean: PayParamsBean? = null

    var locationBean: LocationBean? = null

    /**
     * H5 上传图片的地址和身份参数。
     */
    class UploadImageBean(url: String, token: String, time: String, loginId: String, val platform: Int) {
        /**
         * The constructor arguments are only copied into these read-only properties under prefixed
         * names.
         */
        val uploadUrl: String = url
        val uploadToken: String = token
        val uploadTime: String = time
        val uploadLoginId: String = loginId
    }

    /**
     * H5 发起支付的订单号、支付方式和金额。
     */
    class PayParamsBean(orderNumber: String, payType: Int, price: String) {
        val paymentOrderNumber: String = orderNumber
        val paymentType: Int = payType
        val paymentPrice: String = price
    }

    /**
     * All fields are nullable and mutable, so a location may be only partly filled.
     */
    class LocationBean(
        var lat: Double?,
        var lng: Double?,
        var adCode: String?,
        var address: String?,
        var province: String?,
        var city: String?,
        var district: String?
    )
}
