/*
 * Declares no members, so implementing it commits a class to nothing yet.
 */
package com.android.yunhu.cloud.cash.module.profile.model.source.local

interface IProfileLocalDataSource {
}
