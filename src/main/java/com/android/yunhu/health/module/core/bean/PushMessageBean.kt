/*
 * Holds a pushed message's ids, sender code, timestamp text and nested content, all defaulted.
 */
package com.android.yunhu.health.module.core.bean

data class PushMessageBean(
    var id: Long = 0,
    var session_id: Long = 0,
    var message: MessageContent? = null,
    var from: Int = 0,
    var created_at: String? = null
) : BaseBean() {
    /**
     * Being an inner class, each instance needs an enclosing PushMessageBean to be created.
     */
    inner class MessageContent:BaseBean(){
        var type:Int = 0
        var content:String? = null
    }
}
