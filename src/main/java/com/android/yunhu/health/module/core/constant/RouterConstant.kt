/*
 * Holds the route path strings used to open screens and the user service by path, plus a link
 * prefix for opening the app. Every path has a group segment and a name segment, and the groups
 * follow feature areas such as login, billing, web and recept.
 */
package com.android.yunhu.health.module.core.constant

class RouterConstant {
    companion object {
        /**
         * Ends in '?', so query parameters can be appended directly.
         */
        const val SCHEMAS = "http://app.example/openApp/index.html?"
        const val Page_Splash = "/splash/main"
        const val Page_Guide = "/guide/main"
        const val Page_Main = "/main/main"
        const val Page_Home = "/home/main"
        const val Page_Medical_Home = "/home/medical_main"
        const val Page_Billing = "/billing/main"
        const val Page_Order = "/order/main"
        const val Page_Profile = "/profile/main"
        const val Page_Business = "/business/main"
        const val Page_BusinessBills = "/business/bills"//业务流水
        const val Page_BusinessBillDetail = "/business/detail"//账单详情
        const val Page_BusinessSummary = "/business/summary"//交易汇总

        const val Page_Login = "/login/main"
        const val Page_Setting = "/setting/main"
        const val Page_MessageCenter = "/profile/message"
        const val Page_SettingPassword = "/setting/password"
        const val Page_VerifyPhone = "/login/verifyphone"
        const val Page_ResetPassword = "/login/forgetpassword"
        const val Page_EditProfile = "/profile/edit"
        const val Page_AliPay = "/alipay/main"
        const val Page_WechatPay = "/wechatpay/main"
        const val Page_H5 = "/web/main"
        const val Page_H5_Fragment = "/web/fragment"
        const val Page_WebPage = "/x5/web"
        /**
         * The pay success page sits in the web group, not with the pay routes.
         */
        const val Page_Pay_Success = "/web/paysuccess"
        const val Page_GetInformationLocation = "/web/getinformationlocation"
        const val Page_ScanCode = "/scancode/main"
        const val Page_RelateOTC = "/billing/relateotc"//关联OTC
        const val Page_Search_Goods = "/billing/searchgoods"

        /**
         * Shares the path format but names a service rather than a page, under its own service
         * group.
         */
        const val Service_User = "/service/user"
        const val Page_ReceptSuccess = "/recept/result"
        const val Page_WaitingRecept = "/recept/waiting"
        const val Page_ReceptStatus = "/recept/status"
        const val Page_Recept = "/recept/main"
        const val Page_OrderDetail = "/order/detail"//处方订单详情
    }
}
