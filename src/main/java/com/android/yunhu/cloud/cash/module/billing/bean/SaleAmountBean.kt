/*
 * Holds a sale's original price, discount deduction, amount due and total count as integers.
 */
package com.android.yunhu.cloud.cash.module.billing.bean

data class SaleAmountBean(
    val origin_price: Int,
    val discount_deduct_price: Int,
    val need_pay_price: Int,
    val total_num: Int
)
