/*
 * Empty contract that ScanCodeRepository implements; it declares no operations.
 */
package com.android.yunhu.cloud.cash.module.scancode.model

interface IScanCodeRepository{
}
