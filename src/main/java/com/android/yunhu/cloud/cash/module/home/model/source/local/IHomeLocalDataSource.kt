/*
 * Empty contract for local home data; it declares no members yet.
 */
package com.android.yunhu.cloud.cash.module.home.model.source.local

interface IHomeLocalDataSource {

}
