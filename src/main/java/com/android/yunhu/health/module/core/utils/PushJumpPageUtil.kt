/*
 * Turns a push notification's custom JSON payload into page navigation. The type field picks the
 * target, and the stored UMESSAGE entry is removed whether or not parsing succeeds.
 */
package com.android.yunhu.health.module.core.utils

import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import com.mapleslong.android.arch.lib.base.utils.KVUtil
import org.json.JSONObject

class PushJumpPageUtil {

    companion object {

        fun handleNotificationMessage(custom: String) {
            try {
                val jsonObject = JSONObject(custom)
                val type = jsonObject.optInt("type")
                val content = jsonObject.optJSONObject("content")
                // Missing content or url yields an empty string.
                val url = content?.optString("url") ?: ""
                jumpPage(type, url)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                KVUtil.getInstance().remove("UMESSAGE")
            }
        }

        fun jumpPage(type: Int, url: String) {
            // Only type 10 opens the pushed url; any other type, including 0 from a missing field,
            // opens the main page.
            when(type){
                10 -> {
                    RouterUtil.navigation(url, FLAG_ACTIVITY_NEW_TASK)
                } else -> {
                RouterUtil.navigation("/main/main", FLAG_ACTIVITY_NEW_TASK)
                }
            }
        }

    }

}
