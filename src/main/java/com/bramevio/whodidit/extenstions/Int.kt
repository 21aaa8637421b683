package com.bramevio.whodidit.extenstions

import android.content.Context

/**
 * Converts dp to px with the display density.
 */
fun Int.toPx(context: Context): Int = (this * context.resources.displayMetrics.density).toInt()
