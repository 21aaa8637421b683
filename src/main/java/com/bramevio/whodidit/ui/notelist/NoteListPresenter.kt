/*
 * Keeps an in-memory copy of the notes from DataManager and drives NoteListView from it. loadNotes
 * replaces that copy and shows either the list or the empty state. deleteNote removes a note from
 * storage and from the copy, and shows the empty state once none are left.
 */
package com.bramevio.whodidit.ui.notelist

import com.bramevio.whodidit.data.DataManager
import com.bramevio.whodidit.data.model.Note
import com.bramevio.whodidit.ui.base.BaseMvpPresenter
import com.bramevio.whodidit.util.AnalyticsManager

import javax.inject.Inject

class NoteListPresenter @Inject constructor(
    val analyticsManager: AnalyticsManager,
    val dataManager: DataManager
) : BaseMvpPresenter<NoteListView>() {

    private var notes: MutableList<Note> = mutableListOf()

    init {
        analyticsManager.sendScreen("Notes")
    }

    fun openNoteDialog(note: Note?) {
        view.showNotePopup(note)
    }

    fun deleteNote(note: Note) {
        dataManager.deleteNote(note.id)
        // Removes the first equal element. If nothing matches, the list is left unchanged, and
        // showNotes is never called here.
        notes.remove(note)
        if (notes.isEmpty()) {
            view.showEmpty(true)
        }
    }

    fun loadNotes() {
        notes = dataManager.loadAllNotes().toMutableList()
        if (notes.isEmpty()) {
            view.showEmpty(true)
        } else {
            view.showEmpty(false)
            view.showNotes(notes)
        }
    }
}
