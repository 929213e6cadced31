/*
 * Shows message titles in a flipping marquee inside a home section. A tap anywhere on the section
 * opens the message list route. createView must run first, because it sets rootView and looks up
 * marqueeView. starRolling and stopRolling change flipping only when the current state differs, so
 * repeated calls do nothing. setData stops any running flip and installs a new factory of titles.
 * It does not restart flipping, so starRolling has to follow it.
 */
package com.android.yunhu.cloud.cash.module.home.view.section

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.android.yunhu.cloud.cash.module.home.R
import com.android.yunhu.cloud.cash.module.home.bean.MessageBean
import com.android.yunhu.health.module.core.constant.H5UrlConstant
import com.android.yunhu.health.module.core.utils.RouterUtil
import com.gongwen.marqueen.SimpleMF
import com.gongwen.marqueen.SimpleMarqueeView
import com.google.gson.reflect.TypeToken

class SystemNotificationHolder(context: Context, parent: ViewGroup) : SectionHolder(context, parent) {
    /**
     * This stays null until createView runs. Every use goes through a safe call, so earlier
     * setData or rolling calls have no effect.
     */
    var marqueeView: SimpleMarqueeView<String>? = null
    
    override fun getLayoutId(): Int = R.layout.home_system_notification_layout

    override fun createView(): View? {
        // super.createView must come first because it builds rootView, which the lookup and click
        // listener below depend on.
        super.createView()
        marqueeView = rootView?.findViewById(R.id.marqueeView)
        rootView?.setOnClickListener {
            RouterUtil.navigation(H5UrlConstant.MESSAGE_LIST)
        }
        return rootView
    }

    override fun starRolling() {
        if (marqueeView?.isFlipping == false) {
            marqueeView?.startFlipping()
        }
    }

    override fun stopRolling() {
        if (marqueeView?.isFlipping == true) {
            marqueeView?.stopFlipping()
        }
    }



    override fun setData(data: Any?) {
        val type = object : TypeToken<List<MessageBean>>() {}.type
        val list = templateDataTo<List<MessageBean>>(data, type)
        if (list.isNullOrEmpty()) return
        // Flipping is stopped before the factory is replaced and is not restarted here.
        if (marqueeView?.isFlipping == true) {
            marqueeView?.stopFlipping()
        }
        val factory = SimpleMF<String>(context)
        // Only each message's title is shown, in list order.
        factory.setData(list.map { it.title })
        marqueeView?.setMarqueeFactory(factory)
        // Item clicks are ignored; the whole section opens the message list
        marqueeView?.setOnItemClickListener { _, _, _ -> }
    }

    override fun getType(): String = TemplateConstants.STATIC_NOTIFICATION
}
