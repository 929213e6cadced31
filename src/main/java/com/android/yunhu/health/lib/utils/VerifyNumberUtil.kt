/*
 * Checks login input by length only: a phone number must have exactly 11 characters of any kind,
 * and a password 6 to 20.
 */
package com.android.yunhu.health.lib.utils

import kotlin.text.Regex

class VerifyNumberUtil {
    companion object {

        fun verifyPhone(number: String): Boolean {
            return number.length == 11
        }

        private val PASSWORD_REGEX = Regex(pattern = "^.{6,20}$")
        fun verifyPassword(password: String): Boolean {
            return PASSWORD_REGEX.matches(password)
        }
    }
}
