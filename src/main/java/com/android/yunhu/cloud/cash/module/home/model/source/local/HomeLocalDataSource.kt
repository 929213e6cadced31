/*
 * Empty implementation of IHomeLocalDataSource; it stores and returns nothing.
 */
package com.android.yunhu.cloud.cash.module.home.model.source.local

class HomeLocalDataSource : IHomeLocalDataSource {

}
