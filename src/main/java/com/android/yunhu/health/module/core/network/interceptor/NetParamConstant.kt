package com.android.yunhu.health.module.core.network.interceptor

import android.os.Build
import android.text.TextUtils

import com.android.yunhu.health.lib.utils.ScreenUtil
import com.android.yunhu.health.module.core.constant.SPConstant
import com.android.yunhu.health.module.core.utils.DeviceUtil
import com.mapleslong.android.arch.lib.utils.AppUtil
import com.mapleslong.android.arch.lib.utils.ContextUtil

/**
 * These vals are computed once, on first companion access, so ContextUtil must already hold a
 * context. The vars below are mutable and read on every request.
 */
class NetParamConstant {
    companion object {

        //生成的sign的加密字符串
        val appKey = "APP_KEY_PLACEHOLDER"
        val appSecret = "APP_SECRET_PLACEHOLDER"
        val versionCode = AppUtil.getVersionCode().toString()
        val versionName = AppUtil.getVersionName()
        val deviceType = "1"//设备类型：1-安卓
        val SDKVersion = "" + Build.VERSION.SDK_INT //sdk版本号
        val screenParam =
            ScreenUtil.getScreenRealWidth(ContextUtil.get()).toString() + "*" + ScreenUtil.getScreenRealHeight(
                ContextUtil.get()
            ) //屏幕尺寸(宽*高)
        val brand: String = Build.BRAND //设备品牌
        val deviceID: String = DeviceUtil.getUUID() //设备ID

        //参数保存地 等需要
        var token = ""  //用户token
        var salt: String = ""
        var deviceToken: String = ""  //用户推送token
        var lng: String = ""//经度
        var lat: String = ""//纬度
        var provinceCode: String = ""
        var cityCode: String = ""
            get() = if (TextUtils.isEmpty(field)) {
                SPConstant.Location.DEFAULT_CITY_CODE
            } else field
            set(code) {
                // old is read through the getter, so while the field is empty it compares against
                // DEFAULT_CITY_CODE. LOCATION_CHANGED fires only when the value actually changes.
                val old: String = cityCode
                field = code
                if (old != code) {
                    SPConstant.LiveData.LOCATION_CHANGED.setValue(true)
                }
            }
    }
}
