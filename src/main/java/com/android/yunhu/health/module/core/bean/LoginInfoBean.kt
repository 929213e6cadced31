/*
 * Holds the login data of one session as twenty nullable, mutable properties, so any of them may
 * be absent and callers must handle null.
 */
package com.android.yunhu.health.module.core.bean

/**
 * As a data class, its equals, hashCode, toString and copy use all twenty constructor properties;
 * it also extends BaseBean.
 */
data class LoginInfoBean(var login_id: String?,
                         var doctor_uid: String?,
                         var doctor_id: String?,
                         var price_area: String?,
                         var version: String?,
                         var is_month: Int?,
                         var role: Int?,
                         var hospital_id: String?,
                         var brand: String?,
                         var parent_hospital_id: String?,
                         var status: Int?,
                         var token: String?,
                         var hospital_name: String?,
                         var doctor_name: String?,
                         var head_image: String?,

                         var province: String?,
                         var city: String?,
                         var time: String?,

                         var first_business_status: Int?,
                         var ori_first_business_status: Int?
) : BaseBean()
