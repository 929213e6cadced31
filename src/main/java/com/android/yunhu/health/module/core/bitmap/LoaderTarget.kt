/*
 * A Glide target that puts the drawable on an ImageView as usual, then calls an overridable hook.
 */
package com.android.yunhu.health.module.core.bitmap

import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.transition.Transition

/**
 * 加载到 ImageView 的目标，图片显示后回调 loadFinish()。
 */
open class LoaderTarget(imageView: ImageView) : DrawableImageViewTarget(imageView) {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        // super hands the drawable to the view first, so loadFinish runs after the image has been
        // set.
        super.onResourceReady(resource, transition)
        loadFinish()
    }

    /**
     * Empty by default; subclasses override it to react to a finished load.
     */
    open fun loadFinish() {
    }
}
