package com.bramevio.whodidit.extenstions

import android.content.Context

/**
 * Converts dp to px with the display density; also callable as toPx(dp, context).
 */
fun Int.toPx(context: Context): Int = (this * context.resources.displayMetrics.density).toInt()

@JvmName("dpToPx")
fun toPx(dp: Int, context: Context): Int = dp.toPx(context)
