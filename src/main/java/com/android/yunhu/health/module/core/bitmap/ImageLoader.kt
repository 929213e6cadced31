/*
 * Wraps Glide behind a builder. The shared ImageLoader hands out a new Builder for each with()
 * call, and the Builder collects the source, placeholder, center-crop flag and corner radius.
 * build() wraps the Builder in a Request. into() or intoTarget() then turns those settings into
 * Glide RequestOptions and starts the load, using the Builder's context if one was given and
 * otherwise the target view's context.
 */
package com.android.yunhu.health.module.core.bitmap

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

/**
 * 图片加载（Glide）：ImageLoader.getInstance().with(ctx).load(..)...build().into(iv)
 */
class ImageLoader private constructor() {

    companion object {
        /**
         * Lazily created single instance; ImageLoader itself holds no per-load state, so all state
         * lives in each Builder.
         */
        private val loader by lazy { ImageLoader() }

        @JvmStatic
        fun getInstance(): ImageLoader = loader
    }

    fun with(context: Context?): Builder = Builder(context)

    class Builder internal constructor(private val context: Context?) {
        private var model: Any? = null
        private var centerCrop = false
        // A value of 0 means no placeholder; any other value is used both while loading and on
        // error.
        private var placeholderResId = 0
        // Corner radius in px; 0 or a negative value means no rounding.
        private var angle = 0f

        fun load(url: String?): Builder = apply { model = url }

        fun load(@DrawableRes resId: Int): Builder = apply { model = resId }

        fun centerCrop(centerCrop: Boolean): Builder = apply { this.centerCrop = centerCrop }

        fun setPlaceholderResId(@DrawableRes resId: Int): Builder = apply { placeholderResId = resId }

        /** 圆角，单位 px */
        fun bitmapAngle(angle: Float): Builder = apply { this.angle = angle }

        fun bitmapAngle(angle: Int): Builder = apply { this.angle = angle.toFloat() }

        fun build(): Request = Request(this)

        // Called once per into or intoTarget call; fallback is the context of the target view.
        internal fun request(fallback: Context): RequestBuilder<Drawable> {
            var options = RequestOptions()
            if (placeholderResId != 0) options = options.placeholder(placeholderResId).error(placeholderResId)
            val transforms = ArrayList<Transformation<Bitmap>>()
            // Transforms apply in list order, so the image is cropped before its corners are
            // rounded. With neither option set, no transform is added.
            if (centerCrop) transforms.add(CenterCrop())
            // A fractional radius is truncated: 8.7f becomes 8px.
            if (angle > 0) transforms.add(RoundedCorners(angle.toInt()))
            if (transforms.isNotEmpty()) options = options.transform(*transforms.toTypedArray())
            return Glide.with(context ?: fallback).load(model).apply(options)
        }
    }

    class Request internal constructor(private val builder: Builder) {

        fun into(iv: ImageView?) {
            // A null view makes the call do nothing.
            iv ?: return
            builder.request(iv.context).into(iv)
        }

        fun intoTarget(target: LoaderTarget) {
            // target.view is the ImageView the target was built with; its context serves as the
            // fallback.
            builder.request(target.view.context).into(target)
        }
    }
}
