/*
 * Shows the launch screen with a white-tinted spinner and leaves every startup decision to
 * SplashPresenter. After injection the activity attaches itself and asks the presenter to check
 * permission, and the checkPermissions callback then starts the update check. The presenter then
 * calls one of the navigate methods, shows an update dialog whose buttons call back into it, or
 * swaps in the tutorial fragment. Each navigate method clears the task, so the splash screen is
 * not left on the back stack.
 */
package com.bramevio.whodidit.ui.splash

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity

import com.bramevio.whodidit.MysteriaApplication
import com.bramevio.whodidit.R
import com.bramevio.whodidit.data.model.Character
import com.bramevio.whodidit.data.model.Game
import com.bramevio.whodidit.data.model.Theme
import com.bramevio.whodidit.ui.game.GameActivity
import com.bramevio.whodidit.ui.gamecreated.CreatedActivity
import com.bramevio.whodidit.ui.intro.IntroActivity
import com.bramevio.whodidit.ui.tutorial.TutorialFragment
import com.bramevio.whodidit.ui.update.UpdateActivity

import javax.inject.Inject

class SplashActivity: AppCompatActivity(), SplashView {

    @Inject lateinit var presenter: SplashPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        MysteriaApplication.applicationComponent.inject(this)
        init()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with attachView in setUpPresenter and ends the presenter's link to this activity
        // once it is destroyed.
        presenter.detachView()
    }

    fun init() {
        setUpPresenter()
        setUpView()
    }

    fun setUpView(){
        val progressBar: ProgressBar = findViewById(R.id.progressSplash)
        // SRC_IN keeps the spinner's shape but paints it solid white.
        progressBar.indeterminateDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
    }

    fun setUpPresenter() {
        presenter.attachView(this)
        presenter.checkIfPermissionGranted()
    }


    override fun checkPermissions() {
        presenter.checkForUpdates()
    }

    override fun showTutorialPage() {

        // Replaces the contents of the activity_splash container with a new TutorialFragment.
        supportFragmentManager.beginTransaction().replace(
                R.id.activity_splash, TutorialFragment()).commit()
    }

    override fun showUpdatePrompt() {

        AlertDialog.Builder(this)
                .setTitle(getString(R.string.splash_update_title))
                .setMessage(getString(R.string.splash_update_text))
                .setNegativeButton(getString(R.string.splash_skip_text),
                        object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        presenter.skipUpdate()
                    }
                }).setPositiveButton("Update", object : DialogInterface.OnClickListener{
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        presenter.updateApplication()
                    }

                }).show()

    }

    override fun navigateToGooglePlayStore(storeUrl: String) {

        // storeUrl is tried first; if no app can open it, the catch falls back to the store's web
        // page for this app's own package name.
        try {
            startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse(storeUrl)))
        } catch (anfe: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }

    override fun navigateToUpdatePage(storeUrl: String, updateVersion: String) {
        val intent = Intent(this, UpdateActivity::class.java)
        intent.putExtra("EXTRA_STORE_URL", storeUrl)
        // The update version travels under the EXTRA_UPDATE_URL key, so UpdateActivity has to read
        // it by that name.
        intent.putExtra("EXTRA_UPDATE_URL", updateVersion)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        this.startActivity(intent)
    }

    override fun navigateToGameCreatedPage(isHost: Boolean, theme: Theme, game: Game) {

        val intent = Intent(this, CreatedActivity::class.java)
        // Theme and Game go in as extras, so each must be Parcelable or Serializable for putExtra
        // to accept it.
        intent.putExtra("BUNDLE_THEME", theme)
        intent.putExtra("BUNDLE_GAME", game)
        // Joining is fixed to false on this path, while isHost carries the player's role through
        // to CreatedActivity.
        intent.putExtra("BUNDLE_JOINING", false)
        intent.putExtra("BUNDLE_IS_HOST", isHost)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        this.startActivity(intent)
    }

    override fun navigateToGamePage(character: Character, theme: Theme, game: Game) {

        val intent = Intent(this, GameActivity::class.java)
        intent.putExtra("BUNDLE_CHARACTER", character)
        intent.putExtra("BUNDLE_THEME", theme)
        intent.putExtra("BUNDLE_GAME", game)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        this.startActivity(intent)
    }

    override fun navigateToWelcomePage() {

        val intent = Intent(this, IntroActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        this.startActivity(intent)
    }

    override fun navigateToWelcomePageWithError() {

        val intent = Intent(this, IntroActivity::class.java)
        // Unlike navigateToWelcomePage, this passes the error_unavailable_text string under
        // BUNDLE_ERROR.
        intent.putExtra("BUNDLE_ERROR", this.getString(R.string.error_unavailable_text))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        this.startActivity(intent)
    }

}
