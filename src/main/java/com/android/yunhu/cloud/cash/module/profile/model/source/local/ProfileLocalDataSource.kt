/*
 * Implements the empty local profile data-source interface, holding no state or behavior.
 */
package com.android.yunhu.cloud.cash.module.profile.model.source.local

class ProfileLocalDataSource :IProfileLocalDataSource {
}
