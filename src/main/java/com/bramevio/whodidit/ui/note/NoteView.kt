/*
 * Callbacks NotePresenter uses to set add or edit mode, flag empty content, confirm deletion and
 * close.
 */
package com.bramevio.whodidit.ui.note

import com.bramevio.whodidit.data.model.Note
import com.bramevio.whodidit.ui.base.MvpView

interface NoteView : MvpView {
    fun bindAddNoteContent()
    fun bindEditNoteContent(note: Note)
    fun showNoteErrorText()
    fun dismissNoteDialog()
    fun showDeleteConfirmationPopup(note: Note)
}
