package com.android.yunhu.cloud.cash.module.home.bean

/**
 * Every field is nullable, so a message may arrive without id, status or icon type.
 */
data class MessageBean(
    /// 消息内容
    val content: String?,
    /// 消息详情
    val detail: String?,
    /// id
    val id: Long?,
    //'0:红点1:订单信息2:物流信息3:收货提醒 4:救助信息
    val message_icon_type: Int?,
    /// 0未读 1已读
    val status: Int?,
    /// 消息标题
    val title: String?,
    /// 更新时间
    val updated_at: String?
)
