/*
 * Screen that asks the user to update the app. It reads the new version and a store URL from the
 * intent that started it. It passes the version to a presenter, which pairs it with the build's
 * version name and calls back to fill the description text. Pressing the update button routes the
 * stored URL through the presenter back to the store navigation here.
 */
package com.bramevio.whodidit.ui.update

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bramevio.whodidit.R
import com.bramevio.whodidit.ui.common.ActionButton

class UpdateActivity : AppCompatActivity(), UpdateView {

    private val presenter = UpdatePresenter()
    private var updateVersion: String = ""
    private var storeUrl: String = ""

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update)

        init()
    }

    private fun init() {
        // Must run before setUpPresenter, which passes updateVersion on at once.
        getBundleData()
        setUpPresenter()
        setUpView()
    }

    private fun setUpPresenter() {
        // Attached before setUpdateText, which immediately calls showUpdateText on this view.
        presenter.attachView(this)
        presenter.setUpdateText(updateVersion)
    }

    private fun getBundleData() {
        updateVersion = intent.getStringExtra(EXTRA_UPDATE_VERSION)
        storeUrl = intent.getStringExtra(EXTRA_STORE_URL)
    }

    private fun setUpView() {
        val updateButton: ActionButton = findViewById(R.id.buttonUpdate)
        updateButton.setActionButtonClickListener {
            presenter.updateApplication(storeUrl)
        }
    }

    override fun showUpdateText(currentVersion: String, updateVersion: String) {
        val bodyText = findViewById(R.id.textUpdateDescription) as TextView
        bodyText.text = getString(R.string.update_description_text, currentVersion, updateVersion)
    }

    /**
     * Tries to open the given URL with any app that handles it.
     */
    override fun navigateToGooglePlayStore(storeUrl: String) {
        try {
            // An ActivityNotFoundException thrown here sends control to the web-page fallback
            // below.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl)))
        } catch (anfe: ActivityNotFoundException) {
            // No app handles the store URL, open the web store page instead
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + this.packageName)))
        }
    }

    companion object {
        const val EXTRA_UPDATE_VERSION = "EXTRA_UPDATE_URL"
        const val EXTRA_STORE_URL = "EXTRA_STORE_URL"
    }
}
