/*
 * Names a concrete ArrayList type whose elements are TemplateBean entries.
 */
package com.android.yunhu.cloud.cash.module.home.bean

class TemplateVo : ArrayList<TemplateBean>()
