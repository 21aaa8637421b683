/*
 * Shows a dialog that cannot be cancelled, with a crash-reporting switch and an apply button,
 * backed by PrivacyPresenter. onCreateDialog builds the dialog view, and onActivityCreated injects
 * the presenter. onStart attaches the presenter, loads the saved switch state and wires the
 * button, and onDestroyView detaches it. Applying passes the switch state to the presenter, which
 * closes the dialog through dismissPrivacyPopup.
 */
package com.bramevio.whodidit.ui.privacy

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.WindowManager
import android.widget.Button

import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.DialogFragment

import com.bramevio.whodidit.MysteriaApplication
import com.bramevio.whodidit.R

import javax.inject.Inject

class PrivacyDialogFragment : DialogFragment(), PrivacyView {

    @Inject
    lateinit var privacyPresenter: PrivacyPresenter

    lateinit var reportingSwitch: SwitchCompat
    lateinit var applyChangesButton: Button

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The presenter is injected here, before onStart, which is the first place it is used.
        MysteriaApplication.applicationComponent.inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = requireActivity()
        val dialogView = activity.layoutInflater.inflate(R.layout.dialog_privacy, null)
        reportingSwitch = dialogView.findViewById(R.id.privacyCrashReportingSwitch)
        applyChangesButton = dialogView.findViewById(R.id.privacyApplyChangesButton)

        val alert = AlertDialog.Builder(this.activity)
            .setTitle("Privacy Updates")
            .setView(dialogView).create()

        // Back presses and outside taps do not close the dialog, so dismissPrivacyPopup is what
        // closes it.
        isCancelable = false
        alert.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

        return alert
    }

    override fun onStart() {
        super.onStart()
        // onStart can run more than once, and each run reattaches the presenter and reloads the
        // saved state into the switch.
        init()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        privacyPresenter.detachView()
    }

    private fun init() {
        setUpPresenter()
        setUpView()
    }

    private fun setUpPresenter() {
        privacyPresenter.attachView(this)
        privacyPresenter.loadUsersPrivacySettings()
    }

    private fun setUpView() {
        applyChangesButton.setOnClickListener {
            privacyPresenter.applyPrivacySettings(reportingSwitch.isChecked)
        }
    }

    override fun setReportingState(enabled: Boolean) {
        this.reportingSwitch.isChecked = enabled
    }

    override fun dismissPrivacyPopup() {
        // requireDialog throws IllegalStateException if the fragment has no dialog.
        requireDialog().dismiss()
    }
}
