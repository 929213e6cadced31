/*
 * Marker interface for WechatPayRepository; it declares no members.
 */
package com.android.yunhu.cloud.cash.module.wechatpay.model

interface IWechatPayRepository
