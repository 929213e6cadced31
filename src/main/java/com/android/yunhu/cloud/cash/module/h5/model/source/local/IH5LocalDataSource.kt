/*
 * Empty contract for locally stored H5 data; it declares no members yet.
 */
package com.android.yunhu.cloud.cash.module.h5.model.source.local

interface IH5LocalDataSource {
}
