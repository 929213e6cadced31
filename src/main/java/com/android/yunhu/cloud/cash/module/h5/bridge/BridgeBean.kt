package com.android.yunhu.cloud.cash.module.h5.bridge

import com.android.yunhu.health.module.core.bean.BaseBean

import org.json.JSONObject

/**
 * One JS call after parsing: the function name, the object that runs it, and its parameters
 * (null when the call sends none).
 */
data class BridgeBean(
    val function: String,
    val handlerInterface: YHBridgeHandlerInterface,
    val parameters: JSONObject?
) : BaseBean()
