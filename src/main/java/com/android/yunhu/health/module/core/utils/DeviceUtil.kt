/*
 * Returns a device ID. It is generated once as a random UUID without dashes, saved in KVUtil, and
 * read back on later calls.
 */
package com.android.yunhu.health.module.core.utils

import com.mapleslong.android.arch.lib.base.utils.KVUtil

import java.util.UUID

/**
 * 设备标识：首次生成随机 UUID 并保存，之后一直返回同一个值。
 */
object DeviceUtil {
    private const val KEY_DEVICE_UUID = "DEVICE_UUID"

    @JvmStatic
    fun getUUID(): String {
        val saved = KVUtil.getInstance().getString(KEY_DEVICE_UUID, "")
        // A saved non-empty value always wins, so the ID stays the same as long as the stored
        // entry exists.
        if (!saved.isNullOrEmpty()) return saved
        // Removing the four dashes from the 36-character UUID leaves 32 hex characters.
        val uuid = UUID.randomUUID().toString().replace("-", "")
        KVUtil.getInstance().putString(KEY_DEVICE_UUID, uuid)
        return uuid
    }
}
