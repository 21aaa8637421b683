/*
 * Measures like a normal ImageView, then replaces the height with the measured width.
 */
package com.bramevio.whodidit.ui.common

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

/**
 * An ImageView as tall as it is wide.
 */
class SquareImageView(context: Context, attrs: AttributeSet) : ImageView(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // super must run first so measuredWidth is set; for example, a cell 300 px wide becomes
        // 300 by 300.
        setMeasuredDimension(measuredWidth, measuredWidth)
    }
}
