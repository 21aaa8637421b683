/*
 * Base activity that inflates the subclass's layout, installs the view with id toolbar as the
 * support action bar, and keeps the up arrow in step with the fragment back stack. Other helpers
 * switch the toolbar between logo mode and title mode, show or hide a collapsing header image
 * loaded by Picasso, and drive an ActionButton placed in the toolbar. Every helper looks its view
 * up by id on each call, so the layout must contain those views.
 */
package com.bramevio.whodidit.ui.base

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.squareup.picasso.Picasso
import com.bramevio.whodidit.R
import com.bramevio.whodidit.ui.common.ActionButton
import com.bramevio.whodidit.ui.common.SquareImageView
import timber.log.Timber

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Back-stack depth at which the up arrow turns on: with 1, one pushed fragment (1 >= 1) shows
     * it and an empty stack (0 >= 1 is false) hides it.
     */
    private var menuItemChangeCount = 1
    /**
     * Picks the up-arrow mode in enableBackButton; when true, showing the arrow also hides the
     * home icon and hiding it shows the icon again.
     */
    private var menuEnabled = false

    /**
     * Layout inflated in onCreate; it must hold the toolbar, collapsing layout, app bar, image and
     * action button ids used below.
     */
    abstract val layoutResId : Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutResId)
        // The toolbar must be installed first, because supportActionBar stays null until then and
        // the arrow update in setUpFragmentManager would do nothing.
        setUpToolbar()
        setUpFragmentManager()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Up pops one fragment; the item still goes to super, whose result decides whether the
            // click counts as handled.
            supportFragmentManager.popBackStack()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setUpToolbar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        supportActionBar?.setLogo(R.drawable.mysteria_logo_text)
    }

    open fun setUpFragmentManager() {
        // Sets the arrow once for the current depth, since restored back stack entries fire no
        // change event, then again on every later change.
        enableBackButton(supportFragmentManager.backStackEntryCount >= menuItemChangeCount)
        supportFragmentManager.addOnBackStackChangedListener {
            enableBackButton(supportFragmentManager.backStackEntryCount >= menuItemChangeCount)
        }
    }

    open fun enableBackButton(enable: Boolean) {
        if (menuEnabled) {
            if (enable) {
                supportActionBar?.setDisplayShowHomeEnabled(false)
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
            } else {
                supportActionBar?.setDisplayShowHomeEnabled(true)
                supportActionBar?.setDisplayHomeAsUpEnabled(false)
            }
        } else {
            supportActionBar?.setDisplayHomeAsUpEnabled(enable)
        }
    }

    /**
     * Turns off the collapsing layout's own title so the action bar title shows, clears any
     * subtitle and shows text instead of the logo.
     */
    fun setToolbarTitle( title: String) {
        findViewById<CollapsingToolbarLayout>(R.id.toolbarCollapseLayout).isTitleEnabled = false
        supportActionBar?.title = title
        supportActionBar?.subtitle = ""
        supportActionBar?.setDisplayUseLogoEnabled(false)
        supportActionBar?.setDisplayShowTitleEnabled(true)
    }

    fun setToolbarTitleWithSubtitle( title: String, subTitle: String) {
        Timber.d("Set toolbar title with $title and subtitle $subTitle")
        findViewById<CollapsingToolbarLayout>(R.id.toolbarCollapseLayout).isTitleEnabled = false
        supportActionBar?.title = title
        supportActionBar?.subtitle = subTitle
        supportActionBar?.setDisplayUseLogoEnabled(false)
        supportActionBar?.setDisplayShowTitleEnabled(true)
    }

    /**
     * Hides the up arrow regardless of back stack depth; the next back stack change may show it
     * again through enableBackButton.
     */
    fun setToolbarLogo() {
        supportActionBar?.setDisplayUseLogoEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }

    /**
     * When enabled, expands the app bar without animation and shows the header image; otherwise
     * collapses it and removes the image from layout.
     */
    fun setToolbarImageEnabled(enabled : Boolean) {
        findViewById<AppBarLayout>(R.id.app_bar).setExpanded(enabled, false)
        findViewById<SquareImageView>(R.id.toolbarImage).visibility = if (!enabled) View.GONE else View.VISIBLE
    }

    /**
     * Loads the given path or URL into the header image, resized to 650 by 650 pixels.
     */
    fun setToolbarImage(image : String) {
        Picasso
            .with(this)
            .load(image)
            .resize(650, 650)
            .into(findViewById<SquareImageView>(R.id.toolbarImage))
    }

    fun setToolbarActionButtonVisible(enabled: Boolean) {
        findViewById<ActionButton>(R.id.toolbarActionButton).visibility = if (enabled) View.VISIBLE else View.GONE
    }

    fun setToolbarActionButtonEnabled(enabled: Boolean) {
        findViewById<ActionButton>(R.id.toolbarActionButton).setActionButtonEnabled(enabled)
    }

    fun setToolbarActionButtonTitle(title : String) {
        findViewById<ActionButton>(R.id.toolbarActionButton).setActionButtonText(title)
    }

    fun setToolbarActionButtonListener(onClickListener: View.OnClickListener) {
        findViewById<ActionButton>(R.id.toolbarActionButton).setActionButtonClickListener(onClickListener)
    }

    fun setToolbarActionButtonLoading(loading: Boolean) {
        findViewById<ActionButton>(R.id.toolbarActionButton).setActionButtonLoading(loading)
    }

    /**
     * Reads the platform status_bar_height dimension in pixels; getIdentifier returns 0 when it is
     * absent, which gives 0 here.
     */
    fun getStatusBarHeight(): Int {
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else 0
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

}
