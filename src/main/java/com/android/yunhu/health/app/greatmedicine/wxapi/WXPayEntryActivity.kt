/*
 * Receives the intent the WeChat client sends back after a payment, passes it to the SDK for
 * dispatch to onReq or onResp, and closes itself at once.
 */
package com.android.yunhu.health.app.greatmedicine.wxapi

import android.app.Activity
import android.os.Bundle

import com.android.yunhu.health.module.core.constant.SPConstant
import com.android.yunhu.health.module.core.utils.WechatUtil
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

/**
 * 微信支付结果：微信客户端支付后启动本页，支付成功时通知 H5 页面刷新
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WechatUtil.api.handleIntent(intent, this)
        finish()
    }

    override fun onReq(req: BaseReq?) {
    }

    override fun onResp(resp: BaseResp?) {
        // Only a successful WeChat pay result sets WX_PAY_STATUS to 2; failed or cancelled
        // payments and other response types leave it unchanged.
        if (resp?.type == ConstantsAPI.COMMAND_PAY_BY_WX && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            SPConstant.LiveData.WX_PAY_STATUS.value = 2
        }
    }
}
