/*
 * Declares an empty interface, with no members, for a local data source.
 */
package com.android.yunhu.cloud.cash.module.recept.model.source.local

interface IReceptLocalDataSource {
}
