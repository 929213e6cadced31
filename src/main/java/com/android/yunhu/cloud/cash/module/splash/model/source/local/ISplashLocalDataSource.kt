package com.android.yunhu.cloud.cash.module.splash.model.source.local

/**
 * SplashActivity 的本地数据源定义
 * */
interface ISplashLocalDataSource {

}
