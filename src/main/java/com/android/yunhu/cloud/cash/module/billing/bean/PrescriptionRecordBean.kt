package com.android.yunhu.cloud.cash.module.billing.bean

/**
 * All fields are non-null, and equality compares every field, not just record_id. audit_status and
 * patient_sex are plain Int codes whose values this class does not interpret.
 */
data class PrescriptionRecordBean(
    val account: String, // string 用户账号
    val audit_employee_name: String, // string 审方人
    val audit_number: String, // string 审方号
    val audit_status: Int, // int 审方状态
    val audit_time: String, // string 审方时间
    val check_people: String, // string 核对人
    val create_time: String, // string 配单时间
    val dispenser_name: String, // string 配药人
    val doctor_name: String, // string 医生
    val medical_institution: String, // string 医疗机构
    val operator_name: String, // string 操作人
    val patient_age: Int, // int 患者年龄
    val patient_name: String, // string 患者名称
    val patient_phone: String, // string 患者手机号
    val patient_sex: Int, // int 患者性别
    val pharmacist_name: String, // string 药师
    val prescription_number: String, // string 处方号
    val record_id: String // string id
)
