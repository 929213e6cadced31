/*
 * Holds one stock record for an item as an immutable value. Item details, batch, dates and
 * warehouse location are strings, while stock counts, frozen and available stock, stock limits and
 * retail price are Long values.
 */
package com.android.yunhu.cloud.cash.module.billing.bean

/**
 * Every one of the 28 constructor fields is non-null and feeds the generated equals, hashCode,
 * copy and componentN functions; dates stay raw strings, unparsed.
 */
data class BillingBean(
    val available_stock: Long,
    val batch_number: String,
    val frozen_stock: Long,
    val item_approval_num: String,
    val item_bar_code: String,
    val item_category_name: String,
    val item_code: String,
    val item_containing_ephedrine: String,
    val item_dosage_form: String,
    val item_general_name: String,
    val item_id: String,
    val item_manufacturer: String,
    val item_medical_insurance_type: String,
    val item_name: String,
    val item_place_production: String,
    val item_prescription_classification: String,
    val item_retail_price: Long,
    val item_sales_unit: String,
    val item_specification: String,
    val item_storage_condition: String,
    val production_date: String,
    val stock: Long,
    val stock_id: String,
    val stock_lower_limit: Long,
    val stock_upper_limit: Long,
    val validity_period: String,
    val warehouse_location_id: String,
    val warehouse_location_name: String
)
