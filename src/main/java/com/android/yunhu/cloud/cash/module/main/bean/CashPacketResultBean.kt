/*
 * Fieldless class; an instance carries no data, and equality is by identity.
 */
package com.android.yunhu.cloud.cash.module.main.bean

class CashPacketResultBean
