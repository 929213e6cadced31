/*
 * Holds the method-name strings used on the JS bridge. Each value is the exact name that the web
 * page and the app must both use, so changing a value breaks that call on both sides.
 */
package com.android.yunhu.cloud.cash.module.h5.constant

/**
 * Describe:JS start
 **/

object JSConstant {
    //返回上级
    const val goBack = "goBack"
    //滚动置顶
    const val scrollTop = "scrollTop"
    //无法登录
    const val illegalLogin = "illegalLogin"
    //商城微信支付
    const val shop_wxPay = "shop_wxPay"
    //商城支付宝支付
    const val shop_aliPay = "shop_aliPay"
    //获取地理位置信息
    const val getLocationInformation = "getLocationInformation"
    //是否为最后一页
    const val isLastPage = "isLastPage"
    //设置支付状态
    const val isPaymentStatus  = "isPaymentStatus"
    //返回首页
    const val returnHomePage = "returnHomePage"
    //app内跳转
    const val jumpAPP = "jumpAPP"
    //上传图片
    const val UploaderImg = "UploaderImg"
    //保存图片到本地
    const val saveImageToLocal = "saveImageToLocal"

    /**
     * The constant's name differs from its value, and the bridge sees only "shop_refJs".
     */
    const val shopRef = "shop_refJs"

    const val refJs = "refJs"
    const val imgBack = "imgBack"

    const val setLocationInformation = "setLocationInformation"
    const val returnScanResult = "returnScanResult"

    const val openScanFunction = "openScanFunction"
    const val shareContent = "shareContent"

    const val searcher = "searcher"

}
