/*
 * Shows notes in a RecyclerView list and turns row actions into listener calls. The base adapter
 * holds the items. This adapter inflates item_note rows into NoteViewHolder and fills in the
 * title, content and edited date on bind. It also wires the edit icon to onNoteClicked. A swipe
 * reaches onSwiped, which reports the note through onNoteDeleted and then removes its row.
 */
package com.bramevio.whodidit.ui.notelist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bramevio.whodidit.R
import com.bramevio.whodidit.data.model.Note
import com.bramevio.whodidit.ui.base.BaseAdapter
import com.bramevio.whodidit.ui.base.BaseViewHolder
import com.bramevio.whodidit.ui.base.ItemTouchHelperAdapter
import com.bramevio.whodidit.ui.common.RobotoTextView
import com.bramevio.whodidit.ui.note.OnNoteClickListener

/**
 * Adapter for managing note items and interactions in the note list.
 */
class NoteAdapter(val onNoteClickListener: OnNoteClickListener) : BaseAdapter<Note>(),
    ItemTouchHelperAdapter {

    override fun onCreateCustomViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_note, parent, false)
        return NoteViewHolder(view)
    }

    override fun onBindCustomViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        // The cast throws ClassCastException for any holder that is not a NoteViewHolder.
        holder as NoteViewHolder
        val note = getItemAtPosition(position)

        holder.noteTitle.text = note.title
        holder.noteContent.text = note.content

        // The click lambda captures this bind's note, so when a recycled row is rebound, the
        // listener is replaced with one for the new note.
        holder.editButton.setOnClickListener {
            onNoteClickListener.onNoteClicked(note)
        }

        if (note.updatedTimestamp == 0L) {
            // Note has never been updated
            holder.noteEdited.visibility = View.GONE
        } else {
            // Visibility is set in both branches because a recycled holder may still show the
            // state of the previous note.
            holder.noteEdited.visibility = View.VISIBLE
            holder.noteEdited.text = note.editedDate
        }
    }

    override fun onSwiped(position: Int) {
        // The note is read before the row is removed, because afterwards the same position would
        // point at the next item or past the end.
        onNoteClickListener.onNoteDeleted(getItemAtPosition(position))
        removeItemAtPosition(position)
    }

    // ********************************************************************************************
    //  VIEW HOLDER
    // ********************************************************************************************

    class NoteViewHolder(view: View) : BaseViewHolder(view) {

        val editButton: ImageView = view.findViewById(R.id.imageNoteEdit)
        val noteTitle: RobotoTextView = view.findViewById(R.id.textNoteTitle)
        val noteEdited: RobotoTextView = view.findViewById(R.id.textNoteEdited)
        val noteContent: TextView = view.findViewById(R.id.textNoteContent)
    }
}
