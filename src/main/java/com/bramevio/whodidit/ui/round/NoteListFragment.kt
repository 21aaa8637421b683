/*
 * Lists notes in a RecyclerView, with an add button, a tap-to-open note dialog and swipe handling
 * on each row. init injects from GameActivity's component, attaches the presenter and asks it for
 * notes, then wires the list and the add button. showNotes, showEmpty and showNotePopup are the
 * NoteListView callbacks. Taps and deletions that the adapter reports through OnNoteClickListener
 * are forwarded to the presenter. Closing the note dialog triggers another loadNotes.
 */
package com.bramevio.whodidit.ui.round

import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.bramevio.whodidit.R
import com.bramevio.whodidit.data.model.Note
import com.bramevio.whodidit.ui.base.BaseFragment
import com.bramevio.whodidit.ui.base.DividerItemDecoration
import com.bramevio.whodidit.ui.game.GameActivity
import com.bramevio.whodidit.ui.note.NoteDialogFragment
import com.bramevio.whodidit.ui.note.OnNoteClickListener
import com.bramevio.whodidit.ui.notelist.NoteAdapter
import com.bramevio.whodidit.ui.notelist.NoteListPresenter
import com.bramevio.whodidit.ui.notelist.NoteListView

import javax.inject.Inject

class NoteListFragment : BaseFragment(), NoteListView, OnNoteClickListener, NoteDialogFragment.OnDialogDismissedListener {

    @Inject
    lateinit var presenter: NoteListPresenter

    /**
     * Built when the fragment is constructed, with the fragment as its click listener, so it
     * exists before the RecyclerView is wired.
     */
    var noteAdapter = NoteAdapter(this)

    override fun init() {
        (activity as GameActivity).gameComponent.inject(this)
        // Notes are requested before setUpRecyclerView runs. If the presenter answers at once,
        // showNotes only touches noteAdapter, which already exists as a field.
        setUpPresenter()
        setUpRecyclerView()
        setUpView()
    }

    fun setUpView() {
        requireView().findViewById<FloatingActionButton>(R.id.fabAddNote)
            .setOnClickListener {
                // Null opens the dialog with no existing note. showNotePopup passes that null on
                // to NoteDialogFragment.newInstance.
                presenter.openNoteDialog(null)
            }
    }

    fun setUpPresenter() {
        presenter.attachView(this)
        presenter.loadNotes()
    }

    fun setUpRecyclerView() {
        val recyclerNotes: RecyclerView = requireView().findViewById(R.id.recyclerNotes)
        recyclerNotes.addItemDecoration(DividerItemDecoration())
        recyclerNotes.adapter = noteAdapter
        recyclerNotes.layoutManager = LinearLayoutManager(activity)
        // Drag flags of 0 turn off reordering, so onMove is never acted on. Left and right swipes
        // both lead to the same adapter call.
        ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {
            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false
            // adapterPosition is the row's current adapter index and can be
            // RecyclerView.NO_POSITION (-1) if the item has just been removed.
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = noteAdapter.onSwiped(viewHolder.adapterPosition)
        }).attachToRecyclerView(recyclerNotes)
    }

    override fun showNotes(notes: List<Note>) {
        noteAdapter.setContent(notes)
        // Redraws every row after the adapter receives the new list.
        noteAdapter.notifyDataSetChanged()
    }

    override fun showEmpty(isEmpty: Boolean) {
        // The list and the empty-state layout are always set to opposite visibilities.
        requireView().findViewById<RecyclerView>(R.id.recyclerNotes).visibility = if (isEmpty) View.GONE else View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.layoutEmptyNotes).visibility = if (isEmpty) View.VISIBLE else View.GONE
    }

    override fun showNotePopup(note: Note?) {
        val dialog = NoteDialogFragment.newInstance(note)
        dialog.setDismissListener(this)
        // Not cancelable, so a back press or a tap outside does not close the dialog.
        dialog.isCancelable = false
        // requireFragmentManager throws if the fragment is not attached.
        dialog.show(requireFragmentManager(), "")
    }

    override fun onNoteClicked(note: Note) {
        presenter.openNoteDialog(note)
    }

    override fun onNoteDeleted(note: Note) {
        presenter.deleteNote(note)
    }

    override fun onDialogDismissed() {
        // Reloads after every dismissal, whether or not the dialog changed anything.
        presenter.loadNotes()
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_note_list
    }
}
