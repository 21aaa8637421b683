/*
 * Attaches a TextWatcher whose after-change callback forwards the text length to the caller, while
 * the other two callbacks do nothing.
 */
package com.bramevio.whodidit.extenstions

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Reports the text length after every change.
 */
fun EditText.onTextChangedListener(onChanged: (Int) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        // This is the final text, so for example typing a third character passes 3.
        override fun afterTextChanged(s: Editable) = onChanged(s.length)
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    })
}
