/*
 * Decides between add and edit mode for the note dialog, validates the entered text, stores
 * changes through DataManager and logs analytics. Each successful save, update or delete ends by
 * telling the view to dismiss. Deletion takes two steps: deleteNote only asks for confirmation,
 * and confirmDelete removes the note.
 */
package com.bramevio.whodidit.ui.note

import com.bramevio.whodidit.data.DataManager
import com.bramevio.whodidit.data.GameManager
import com.bramevio.whodidit.data.model.Note
import com.bramevio.whodidit.ui.base.BaseMvpPresenter
import com.bramevio.whodidit.util.AnalyticsManager
import javax.inject.Inject

class NotePresenter @Inject constructor(
    val analyticsManager: AnalyticsManager,
    val dataManager: DataManager,
    val gameManager: GameManager
) : BaseMvpPresenter<NoteView>() {

    /**
     * A null note selects add mode; any other note selects edit mode.
     */
    fun setContent(note: Note?) {
        note?.let {
            analyticsManager.sendScreen("Notes Edit Popup")
            analyticsManager.sendEvent("Notes", "Edit Note")
            view.bindEditNoteContent(it)
        } ?: run {
            analyticsManager.sendScreen("Notes Add Popup")
            view.bindAddNoteContent()
        }
    }

    fun saveNote(content: String) {
        // Only an empty string counts as missing content.
        if (content.isEmpty()) {
            view.showNoteErrorText()
        } else {
            analyticsManager.sendEvent("Notes", "Save Note")
            // The new note takes the current time and the title of gameManager.roundBanner; both
            // numeric fields start at 0.
            val newNote = Note(0,
                System.currentTimeMillis(),
                gameManager.roundBanner.title,
                content,
                0)

            dataManager.addNote(newNote)
            view.dismissNoteDialog()
        }
    }

    fun updateNote(note: Note, content: String) {
        if (content.isEmpty()) {
            view.showNoteErrorText()
        } else {
            analyticsManager.sendEvent("Notes", "Save Edit Note")
            // Mutates the caller's object, so the dialog's note already holds the new text.
            note.apply { this.content = content }
            dataManager.editNote(note)
            view.dismissNoteDialog()
        }
    }

    fun deleteNote(note: Note) {
        view.showDeleteConfirmationPopup(note)
    }

    fun confirmDelete(note: Note) {
        analyticsManager.sendEvent("Notes", "Delete Note")
        dataManager.deleteNote(note.id)
        view.dismissNoteDialog()
    }
}
