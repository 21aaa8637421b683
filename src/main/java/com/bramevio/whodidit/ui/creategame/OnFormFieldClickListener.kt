/*
 * Callback for a click on a form field, identified by an integer id.
 */
package com.bramevio.whodidit.ui.creategame

interface OnFormFieldClickListener {
    fun onFormFieldClicked(id: Int)
}
