/*
 * Date helpers that build a fresh SimpleDateFormat in the default locale on each call, so month
 * names follow the device language and no formatter is shared across threads.
 */
package com.bramevio.whodidit.extenstions

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun Date.formatDateWithYear(): String = formatCustom("dd MMM yyyy")

fun Date.formatDateWithoutYear(): String = formatCustom("dd MMMM")

fun Date.formatTime(): String = formatCustom("HH:mm")

fun Date.formatCustom(format: String): String {
    val sdf = SimpleDateFormat(format, Locale.getDefault())
    return sdf.format(this)
}

/**
 * The receiver is unused; the parsed epoch milliseconds are divided by 1000 to give seconds, and
 * text not matching the pattern makes parse throw.
 */
fun Date.formatToTimestamp(date: String): Long {
    val sdf = SimpleDateFormat("dd MMMM yyyy HH:mm", Locale.getDefault())
    return sdf.parse(date).time / 1000
}
