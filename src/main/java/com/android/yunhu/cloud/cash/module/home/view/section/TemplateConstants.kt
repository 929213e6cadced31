/*
 * Holds the string keys that name each home template section type. Section holders report one of
 * these keys from getType.
 */
package com.android.yunhu.cloud.cash.module.home.view.section

object TemplateConstants {

    //轮播图
    const val BANNER_ONE_IMAGE = "IMAGE_ONE_IMAGE"
    /**
     * The one-image key carries an IMAGE_ prefix that the two- to five-image keys lack. Because of
     * this, the values cannot be built from a count.
     */
    const val BANNER_TWO_IMAGES = "TWO_IMAGES"
    const val BANNER_THREE_IMAGES = "THREE_IMAGES"
    const val BANNER_FOUR_IMAGES = "FOUR_IMAGES"
    const val BANNER_FIVE_IMAGES = "FIVE_IMAGES"

    /**
     * 营销Banner
     */
    const val MARKETING_BANNER = "IMAGE_SMALL_BANNER_IMAGES"

    /**
     * Banner(高)
     */
    const val MARKETING_BANNER_TALL = "IMAGE_BANNER_IMAGES"

    /**
     * 商品分类
     */
    const val PRODUCT_CATEGORY_THREE_PRODUCTS = "PRODUCT_CATEGORY_THREE_PRODUCTS"

    /**
     * 标准分类
     */
    const val STATIC_CATEGORY = "IMAGE_NAVIGATION_MODULE"

    /**
     * 系统消息
     */
    const val STATIC_NOTIFICATION = "MESSAGE_MESSAGE"

    /**
     * SASS平台
     */
    const val SASS_SERVER = "SERVICE_LIST"

    /**
     * 平台运营信息
     */
    const val MEDICAL_PLATFORM = "EXTRAL_MODULE_LIST"

    /**
     * 热销推荐
     */
    const val MEDICAL_RANK = "HOT_SALES_RANK_PRODUCTS"

    /**
     * 品牌推荐
     */
    const val MEDICAL_RECOMMEND_BRANDS = "BRAND_RECOMMEND_BRANDS"

    /**
     * 为您推荐
     */
    const val MEDICAL_RECOMMEND = "RECOMMEND_FOR_YOU"

    /**
     * 秒杀活动
     */
    const val SECKIILL = "INDEX_SECKILL_ACTIVITY"

    /**
     * 优惠券
     */
    const val COUPONS = "COUPON_COUPONS"

}
