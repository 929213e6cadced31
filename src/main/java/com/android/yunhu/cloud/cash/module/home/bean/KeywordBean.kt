/*
 * Search keyword models; recommend_keywords may be null, so a missing list differs from an empty
 * one.
 */
package com.android.yunhu.cloud.cash.module.home.bean

/**
 * 搜索关键字
 */
data class KeywordBean(
    /// 搜索热词
    val recommend_keywords: List<RecommendKeyword>?
) {
    /**
     * Both id and keyword may be null.
     */
    data class RecommendKeyword(
        /// id
        val id: String?,
        /// 搜索关键字
        val keyword: String?
    )

    /**
     * 用户近期搜索关键字
     */
    data class UserSearchKeyword(
        /// 账号
        val hospital_account: String?,
        /// id
        val id: String?,
        /// 搜索关键字
        val keyword: String?
    )
}
