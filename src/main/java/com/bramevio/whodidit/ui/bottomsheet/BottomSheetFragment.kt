/*
 * Shows an in-game bottom-sheet menu with feedback, exit and settings rows, acting as the passive
 * view for BottomSheetPresenter. setupDialog inflates the layout, stores the rows, then injects
 * and attaches the presenter through the host GameActivity's component, and the presenter answers
 * with setContent. Row clicks go to the presenter, which calls back into the show and navigate
 * methods here. onDestroy detaches the view and clears pending presenter work.
 */
package com.bramevio.whodidit.ui.bottomsheet

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.bramevio.whodidit.R
import com.bramevio.whodidit.ui.game.GameActivity
import com.bramevio.whodidit.ui.intro.IntroActivity
import com.bramevio.whodidit.ui.settings.SettingsActivity
import javax.inject.Inject

class BottomSheetFragment: BottomSheetDialogFragment(), BottomSheetView {

    lateinit var feedbackTextView: TextView
    lateinit var exitTextView: TextView
    lateinit var settingsTextView: TextView

    @Inject lateinit var presenter: BottomSheetPresenter

    /**
     * The TextView fields must be assigned before init(), because attaching the presenter
     * immediately calls setContent, which uses them.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)

        val contentView = View.inflate(context, R.layout.dialog_bottomsheet, null)

        feedbackTextView = contentView.findViewById(R.id.textBottomSheetFeedback)
        exitTextView = contentView.findViewById(R.id.textBottomSheetExit)
        settingsTextView = contentView.findViewById(R.id.textBottomSheetSettings)

        dialog.setContentView(contentView)

        // This must run after setContentView, since until then the content view has no parent.
        val behavior = BottomSheetBehavior.from(contentView.parent as View)

        behavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Dragging the sheet fully down hides it, and dismissing then removes the fragment
                // instead of leaving an invisible dialog behind.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss()
                }
            }
        })

        init()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    fun init() {
        // Assumes the host is GameActivity, whose gameComponent supplies the presenter; injection
        // must come before setUpPresenter.
        val gameActivity = activity as GameActivity
        gameActivity.gameComponent.inject(this)
        setUpPresenter()
    }

    fun setUpPresenter() {
        presenter.attachView(this)
        presenter.setView()
    }

    override fun setContent(isHost: Boolean) {
        exitTextView.setText(
                if (isHost) R.string.bottomsheet_cancelgame_title else R.string.bottomsheet_leavegame_title)

        feedbackTextView.setOnClickListener { presenter.leaveFeedback() }
        exitTextView.setOnClickListener { presenter.showExitPopup() }
        settingsTextView.setOnClickListener { presenter.openSettings() }
    }

    override fun showFeedbackSheet() {
        val sendIntent = Intent(Intent.ACTION_SENDTO)
        sendIntent.data = Uri.parse(getString(R.string.feedback_email_text))
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_subject_text))

        // The mail intent starts only when some app can handle it; otherwise the tap does nothing.
        if (sendIntent.resolveActivity(requireActivity().packageManager) != null) {
            startActivity(sendIntent)
        }
    }

    override fun showLeavePopup() {
        showPopup(R.string.dialog_leavegame_title, R.string.dialog_leavegame_text)
    }

    override fun showCancelPopup() {
        showPopup(R.string.dialog_cancelgame_title, R.string.dialog_cancelgame_text)
    }

    fun showPopup(titleId: Int, textId: Int) {
        // Only the positive answer reaches the presenter; "No" just closes the dialog.
        AlertDialog.Builder(activity)
                .setTitle(titleId)
                .setMessage(textId)
                .setPositiveButton("Yes") { _, _ -> presenter.confirmExit() }
                .setNegativeButton("No", null)
                .show()
    }

    override fun navigateToSettings() {
        startActivity(Intent(activity, SettingsActivity::class.java))
    }

    override fun navigateToWelcome() {
        val intent = Intent(activity, IntroActivity::class.java)
        // CLEAR_TASK with NEW_TASK empties the back stack, so pressing back from the intro cannot
        // return to the game that was left.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }
}
