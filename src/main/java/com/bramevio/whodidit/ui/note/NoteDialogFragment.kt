/*
 * Dialog for adding, editing or deleting a single note, with every decision passed to
 * NotePresenter. When the view is created, init injects the presenter from the host GameActivity,
 * reads the optional note from the arguments and attaches itself. It then hands the note to the
 * presenter, which calls back bindAddNoteContent or bindEditNoteContent to set the title and
 * button handlers. Button clicks go back to the presenter, which answers with showNoteErrorText,
 * showDeleteConfirmationPopup or dismissNoteDialog. Dismissal hides the keyboard, closes the
 * dialog and then notifies the optional listener.
 */
package com.bramevio.whodidit.ui.note

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.DialogFragment
import com.bramevio.whodidit.R
import com.bramevio.whodidit.data.model.Note
import com.bramevio.whodidit.ui.game.GameActivity
import kotlinx.android.synthetic.main.dialog_note.view.*
import javax.inject.Inject

class NoteDialogFragment : DialogFragment(), NoteView {
    /**
     * Filled in init, so it must not be touched before onViewCreated has run.
     */
    @Inject
    lateinit var presenter: NotePresenter

    /**
     * Stays null in add mode; holds the argument note in edit mode.
     */
    var note: Note? = null
    var onDismissListener: OnDialogDismissedListener? = null

    companion object {
        const val BUNDLE_NOTE = "BUNDLE_NOTE"

        /**
         * A null note is still stored, so requireArguments in getBundle succeeds and the dialog
         * opens in add mode.
         */
        fun newInstance(note: Note?): NoteDialogFragment {
            val fragment = NoteDialogFragment()
            val bundle = Bundle()
            bundle.putSerializable(BUNDLE_NOTE, note)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_note, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * Order matters: injection must come before setUpPresenter uses the lateinit presenter, and
     * the cast fails with a ClassCastException if the host is not a GameActivity.
     */
    fun init() {
        (activity as GameActivity).gameComponent.inject(this)
        getBundle()
        setUpPresenter()
        setUpContentEditText()
    }

    fun getBundle() {
        val serializable = requireArguments().getSerializable(BUNDLE_NOTE)
        // A missing or null entry leaves note null, which the presenter treats as add mode.
        serializable?.let { note = it as Note }
    }

    fun setUpPresenter() {
        presenter.attachView(this)
        // The presenter calls a bind method straight back from here, so the buttons are wired
        // before the keyboard opens.
        presenter.setContent(note)
    }

    fun setUpContentEditText() {
        requireView().editTextNoteDialogContent.requestFocus()
        val inputMethodManager =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // A forced keyboard stays open until it is hidden explicitly, which is why
        // dismissNoteDialog calls dismissKeyboard.
        inputMethodManager.toggleSoftInput(
            InputMethodManager.SHOW_FORCED,
            InputMethodManager.HIDE_IMPLICIT_ONLY
        )
    }

    override fun bindAddNoteContent() {
        requireView().textNoteDialogTitle.text = getString(R.string.note_dialog_title_add)
        requireView().buttonNoteDialogSave.setOnClickListener {
            // Raw text is passed on; the presenter rejects only the empty string, so text made
            // only of spaces is accepted.
            presenter.saveNote(requireView().editTextNoteDialogContent.text.toString())
        }
        requireView().buttonNoteDialogCancel.setOnClickListener {
            dismissNoteDialog()
        }
    }

    override fun bindEditNoteContent(note: Note) {
        requireView().textNoteDialogTitle.text = getString(R.string.note_dialog_title_edit)
        requireView().editTextNoteDialogContent.setText(note.content)
        // Moves the cursor to the end of the existing text.
        requireView().editTextNoteDialogContent.setSelection(note.content.length)

        requireView().buttonNoteDialogDelete.visibility = View.VISIBLE
        requireView().buttonNoteDialogDelete.setOnClickListener {
            presenter.deleteNote(note)
        }

        requireView().buttonNoteDialogSave.text = getString(R.string.note_save_action)
        requireView().buttonNoteDialogSave.setOnClickListener {
            // The presenter writes the new text into this same note object before saving it.
            presenter.updateNote(note, requireView().editTextNoteDialogContent.text.toString())
        }
        requireView().buttonNoteDialogCancel.setOnClickListener {
            dismissNoteDialog()
        }
    }

    override fun showNoteErrorText() {
        requireView().editTextNoteDialogContent.error = getString(R.string.note_edittext_error)
    }

    override fun dismissNoteDialog() {
        // Hides the keyboard before dismiss, while the view and its window token still exist.
        dismissKeyboard()
        dismiss()
        // Runs after dismiss; with no listener set, nothing is notified.
        onDismissListener?.onDialogDismissed()
    }

    override fun showDeleteConfirmationPopup(note: Note) {
        val dialog = AlertDialog.Builder(activity)
            .setTitle(getString(R.string.note_delete_title))
            .setMessage(getString(R.string.note_confirmation_text))
            .setNegativeButton(getString(R.string.note_no_action)) { dialog, _ -> dialog.dismiss() }
            .setPositiveButton(getString(R.string.note_delete_action)) { dialog, _ ->
                presenter.confirmDelete(note)
                // The presenter has already asked for the note dialog to close, so both dialogs
                // close on confirm.
                dialog.dismiss()
            }.create()

        dialog.show()

        // getButton returns a button only after show has created the dialog, so the colour is set
        // afterwards.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.RED)
    }

    private fun dismissKeyboard() {
        requireView().editTextNoteDialogContent.clearFocus()
        val inputMethodManager =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    interface OnDialogDismissedListener {
        fun onDialogDismissed()
    }

    /**
     * Same effect as assigning onDismissListener directly.
     */
    fun setDismissListener(onDialogDismissedListener: OnDialogDismissedListener) {
        this.onDismissListener = onDialogDismissedListener
    }
}
