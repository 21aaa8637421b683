/*
 * Builds an error AlertDialog with a title, a message and a single neutral OK button.
 */
package com.bramevio.whodidit.util

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context

import com.bramevio.whodidit.R

class DialogFactory {

    fun createSimpleOkErrorDialog(
            context: Context,
            title: String,
            message: String
    ): Dialog {

        // The null listener means a tap just dismisses the dialog, which is returned unshown, so
        // the caller must call show().
        return AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNeutralButton(R.string.error_ok_text, null)
                .create()

    }
}
