package com.bramevio.whodidit.ui.common

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/**
 * Roboto is the platform's default sans-serif, so no typeface is set here.
 */
class RobotoTextView(context: Context, attrs: AttributeSet) : TextView(context, attrs)
