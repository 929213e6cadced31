/*
 * Implements the empty local data-source interface without adding any members.
 */
package com.android.yunhu.cloud.cash.module.recept.model.source.local

class ReceptLocalDataSource: IReceptLocalDataSource {
}
