package com.android.yunhu.health.module.core.bean

/**
 * 微信支付参数，WechatUtil 按位置构造，字段对应 PayReq。
 */
data class WechatPayBean(
    var extData: String = "",
    var appId: String = "",
    var nonceStr: String = "",
    var outTradeNo: String = "",
    var packageStr: String = "",
    var partnerId: String = "",
    var paySign: String = "",
    var prePayId: String = "",
    var signType: String = "",
    var timeStamp: String = ""
) : BaseBean()
