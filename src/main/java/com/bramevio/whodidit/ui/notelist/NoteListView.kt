/*
 * Callbacks the note list presenter uses to open the note popup, show notes, or toggle the empty
 * state.
 */
package com.bramevio.whodidit.ui.notelist

import com.bramevio.whodidit.data.model.Note
import com.bramevio.whodidit.ui.base.MvpView

interface NoteListView : MvpView {
    fun showNotePopup(note: Note?)
    fun showNotes(notes: List<Note>)
    fun showEmpty(isEmpty: Boolean)
}
