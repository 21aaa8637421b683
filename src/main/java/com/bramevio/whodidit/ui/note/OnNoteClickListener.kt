/*
 * Receives a note when it is clicked or deleted.
 */
package com.bramevio.whodidit.ui.note

import com.bramevio.whodidit.data.model.Note

interface OnNoteClickListener {
    fun onNoteClicked(note: Note)
    fun onNoteDeleted(note: Note)
}
