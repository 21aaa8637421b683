package com.bramevio.whodidit.ui.common

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/**
 * Roboto is the platform's default sans-serif, so no typeface is set here.
 */
class RobotoTextView : TextView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
