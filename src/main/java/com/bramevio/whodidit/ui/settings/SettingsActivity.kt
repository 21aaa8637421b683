/*
 * Shows the settings screen and sends user actions to an injected SettingsPresenter, which answers
 * through the SettingsView methods by setting the reporting switch or opening a feedback email.
 * onCreate inflates the layout, injects the presenter, then attaches this view and loads settings
 * before any listeners are wired.
 */
package com.bramevio.whodidit.ui.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.CompoundButton

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat

import com.bramevio.whodidit.MysteriaApplication
import com.bramevio.whodidit.R
import com.bramevio.whodidit.ui.intro.IntroActivity

import javax.inject.Inject

class SettingsActivity : AppCompatActivity(), SettingsView {

    @Inject lateinit var presenter: SettingsPresenter

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        // Injection must come before init(), because the lateinit presenter is read there and
        // would throw if it were still unset.
        MysteriaApplication.applicationComponent.inject(this)
        init()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow enabled in setUpToolbar just closes this screen.
            android.R.id.home -> {
                finish()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    private fun init() {
        // The presenter runs first so the saved reporting state reaches the switch before
        // setUpView adds its listener; in the other order, that initial isChecked change would
        // call reportingToggled and send an analytics event.
        setUpPresenter()
        setUpToolbar()
        setUpView()
    }

    private fun setUpPresenter() {
        presenter.attachView(this)
        presenter.loadUserSettings()
    }

    private fun setUpToolbar() {

        setSupportActionBar(findViewById(R.id.settingsToolbar))

        supportActionBar?.title = getString(R.string.title_settings)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun setUpView() {

        val shareLogSwitch: SwitchCompat = findViewById(R.id.settingsReportingSwitch)
        shareLogSwitch.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
                presenter.reportingToggled(isChecked)
            }
        })

        val leaveFeedbackButton: Button = findViewById(R.id.settingsFeedbackButton)
        leaveFeedbackButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                presenter.leaveFeedback()
            }
        })
    }

    override fun showReportingState(enabled: Boolean) {

        val shareLogSwitch: SwitchCompat = findViewById(R.id.settingsReportingSwitch)
        shareLogSwitch.isChecked = enabled
    }

    override fun showFeedbackSheet() {

        val emailIntent: Intent = Intent(Intent.ACTION_SENDTO)
        emailIntent.data = Uri.parse(this.getString(R.string.feedback_email_text));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, this.getString(R.string.feedback_subject_text))
        // The intent is started only if some app can handle ACTION_SENDTO, which avoids
        // ActivityNotFoundException; with no handler the tap does nothing.
        if (emailIntent.resolveActivity(this.packageManager) != null) {
            this.startActivity(emailIntent);
        }
    }

    override fun navigateToWelcome() {

        val intent = Intent(this, IntroActivity::class.java)
        // Clearing the task leaves the intro screen as the only activity, so back does not return
        // here.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        this.startActivity(intent)
    }
}
