/*
 * Copies the launching intent's "url" string extra into H5Activity.mUrl when inject is called with
 * that activity; passing any other object type fails at the cast with ClassCastException.
 */
package com.android.yunhu.cloud.cash.module.h5.view

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `H5Activity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as H5Activity
        substitute.mUrl = substitute.intent.getStringExtra("url")
    }
}
