/*
 * Shows a content view in a popup just below an anchor view. show does nothing when the popup is
 * already showing or the activity is finishing, and hide does nothing when it is not showing.
 */
package com.android.yunhu.health.module.core.widget.dropdownmenu

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * 在 anchor 下方弹出 content 的下拉菜单，点外部或返回键收起。
 */
class YHDropDownMenu(
    private val activity: Activity,
    private val anchor: View,
    content: View,
    width: Int = ViewGroup.LayoutParams.MATCH_PARENT,
    height: Int = ViewGroup.LayoutParams.WRAP_CONTENT
) : PopupWindow(content, width, height) {

    init {
        isFocusable = true
        isOutsideTouchable = true
        // Together with focusable and outside-touchable, this transparent background lets a touch
        // outside the popup or the back key dismiss it.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun show() {
        if (!isShowing && !activity.isFinishing) {
            showAsDropDown(anchor)
        }
    }

    fun hide() {
        if (isShowing) {
            dismiss()
        }
    }
}
