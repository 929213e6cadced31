/*
 * Contract that AliPayRepository implements; it declares no members.
 */
package com.android.yunhu.cloud.cash.module.alipay.model

interface IAliPayRepository{
}
