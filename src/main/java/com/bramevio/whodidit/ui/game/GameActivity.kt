/*
 * Hosts the in-game screens: it reads the character, theme and game from the launching intent,
 * builds a Dagger component from them and gets its presenter injected. Then it attaches itself as
 * the presenter's view and wires the navigation drawer. Drawer taps, header taps and snackbar
 * actions go to the presenter as page ids, and the presenter calls back through the GameView
 * methods, which set the toolbar and swap the fragment in the content frame. selectPage holds the
 * id of the page now shown and survives recreation through the saved state bundle.
 */
package com.bramevio.whodidit.ui.game

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import com.squareup.picasso.Picasso
import com.bramevio.whodidit.MysteriaApplication
import com.bramevio.whodidit.R
import com.bramevio.whodidit.data.model.Character
import com.bramevio.whodidit.data.model.Game
import com.bramevio.whodidit.data.model.Theme
import com.bramevio.whodidit.injection.DaggerGameComponent
import com.bramevio.whodidit.injection.GameComponent
import com.bramevio.whodidit.injection.GameModule
import com.bramevio.whodidit.ui.accuse.AccuseFragment
import com.bramevio.whodidit.ui.accuseresults.AccuseResultsFragment
import com.bramevio.whodidit.ui.base.BaseActivity
import com.bramevio.whodidit.ui.characterdetail.CharacterDetailFragment
import com.bramevio.whodidit.ui.characterlist.CharacterTabFragment
import com.bramevio.whodidit.ui.cluelist.ClueListFragment
import com.bramevio.whodidit.ui.discuss.DiscussFragment
import com.bramevio.whodidit.ui.finish.FinishActivity
import com.bramevio.whodidit.ui.gamecreated.CreatedActivity
import com.bramevio.whodidit.ui.gameoverview.GameOverviewFragment
import com.bramevio.whodidit.ui.gamesettings.GameSettingsFragment
import com.bramevio.whodidit.ui.gamewaiting.GameWaitingFragment
import com.bramevio.whodidit.ui.intro.IntroActivity
import com.bramevio.whodidit.ui.introduction.IntroductionFragment
import com.bramevio.whodidit.ui.round.NoteListFragment
import com.bramevio.whodidit.ui.round.RoundFragment
import javax.inject.Inject
import jp.wasabeef.picasso.transformations.CropCircleTransformation
import kotlinx.android.synthetic.main.activity_game.*
import kotlinx.android.synthetic.main.nav_header_game.view.*

class GameActivity : BaseActivity(), GameView, NavigationView.OnNavigationItemSelectedListener{

    // Intent extra keys, read in getIntentExtras and written again in navigateToGameCreated.
    companion object {
        const val BUNDLE_CHARACTER = "BUNDLE_CHARACTER"
        const val BUNDLE_GAME = "BUNDLE_GAME"
        const val BUNDLE_THEME = "BUNDLE_THEME"
    }

    // Set by gameComponent.inject in setUpGameComponent, so it must not be used before that call.
    @Inject lateinit var presenter: GamePresenter

    // The first three of these fields come from the intent and are also passed into GameModule.
    lateinit var character: Character
    // Renamed getter avoids clashing with Activity.getTheme()
    @get:JvmName("getGameTheme")
    lateinit var theme: Theme
    lateinit var game: Game
    lateinit var toggle: ActionBarDrawerToggle
    lateinit var gameComponent: GameComponent
    // Set to this in init and used as the Intent context in navigateToGameCreated.
    lateinit var activity: GameActivity
    // Drawer menu item id of the current page. 0 (character detail) and 1001 (settings) mark pages
    // with no drawer item, so any drawer tap then differs from selectPage and loads its page.
    var selectPage: Int = R.id.nav_round

    override val layoutResId: Int get() = R.layout.activity_game

    // The order matters: the extras must be read before the component is built, because GameModule
    // takes them, and the component must exist before init attaches the presenter. On recreation
    // the first page is not opened, because the fragment manager restores the fragment that was
    // shown.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Turns off the collapsing layout's own title text.
        toolbarCollapseLayout.isTitleEnabled = false

        getIntentExtras()
        setUpGameComponent()

        checkSavedinstance(savedInstanceState)
        init()

        if (savedInstanceState == null) {
            openFragment(selectPage)
        }
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
    }

    override fun onStop() {
        super.onStop()
        presenter.onStop()
    }

    // Pairs with the attachView call in setUpPresenter.
    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    // If the bundle lacks the key, getInt returns 0, which matches no drawer item.
    fun checkSavedinstance(savedInstanceState: Bundle?) {
        savedInstanceState?.let{
            selectPage = it.getInt("selectedpage")
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the same key that checkSavedinstance reads.
        outState.putInt("selectedpage", selectPage)
    }

    fun init() {
        setUpPresenter()
        setUpDrawerLayout()
        activity = this
    }

    // Every extra must be present: a missing Theme or Game makes the non-null cast throw.
    fun getIntentExtras() {
        character = intent.getParcelableExtra(BUNDLE_CHARACTER)
        theme = intent.getSerializableExtra(BUNDLE_THEME) as Theme
        game = intent.getSerializableExtra(BUNDLE_GAME) as Game
    }



    fun setUpGameComponent(){
        gameComponent = DaggerGameComponent
                .builder()
                .applicationComponent(MysteriaApplication.applicationComponent)
                .gameModule(GameModule(theme, game, character))
                .build()
        gameComponent.inject(this)
    }

    // The toggle is added as a drawer listener so that its icon follows the drawer's slide state.
    fun setUpDrawerLayout(){
        navView.setNavigationItemSelectedListener(this)


        toggle = ActionBarDrawerToggle(
                this, drawer, toolbar,
                R.string.common_open_on_phone, R.string.common_open_on_phone
        )

        // Must come after the toggle is built, because the toggle installs its own navigation
        // click handler on the toolbar and this call replaces it.
        setToolbarClickListener()

        drawer.addDrawerListener(toggle)
        toggle.syncState()

        setUpNavigationHeader()
    }

    fun setToolbarClickListener() {
        toolbar.setNavigationOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {

                // When pushed fragments are on the back stack, the navigation button acts as "up"
                // and pops one. Otherwise it opens or closes the drawer.
                toggle.syncState()

                // If the content frame is displaying back stack content
                if (supportFragmentManager.backStackEntryCount >= 1) {
                    // Pop the stack
                    supportFragmentManager.popBackStack()
                }
                // Otherwise close or open navdrawer
                else if (drawer.isDrawerOpen(Gravity.START)) {
                    drawer.closeDrawers()
                } else {
                    drawer.openDrawer(Gravity.START)
                }
            }
        })
    }

    // Inflates the header at run time, loads the theme image and a circle-cropped character image,
    // and routes the header taps to the presenter.
    fun setUpNavigationHeader() {
        val viewHeader = navView.inflateHeaderView(R.layout.nav_header_game)
        val picasso = Picasso.with(this)
        val circleTransformation = CropCircleTransformation()

        picasso.load(theme.menuImage)
        .into(viewHeader.imageNavHeaderTheme)

        picasso.load(character.image)
                .transform(circleTransformation)
                .fit()
                .into(viewHeader.imageNavHeaderCharacter)

        viewHeader.textNavHeaderCharacter.text = character.name

        viewHeader.imageNavHeaderCharacter.setOnClickListener{
            presenter.loadCharacter()
        }

        viewHeader.textNavHeaderViewCharacter.setOnClickListener{
            presenter.loadCharacter()
        }

        viewHeader.imageNavHeaderSettings.setOnClickListener{

            presenter.moreClicked()
        }

    }

    fun setUpPresenter() {
        presenter.attachView(this)
    }

    // While the back stack holds any entry, the up arrow shows and the drawer is locked closed, so
    // it cannot be swiped open over a pushed page. When the stack empties, the hamburger returns
    // and the drawer unlocks again.
    override fun setUpFragmentManager() {
        // Set up back stack listener
        supportFragmentManager.addOnBackStackChangedListener(object : FragmentManager.OnBackStackChangedListener{
            override fun onBackStackChanged() {
                if (supportFragmentManager.backStackEntryCount >= 1) {
                    // Show back button
                    supportActionBar?.setDisplayHomeAsUpEnabled(true)
                    drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                } else {
                    // Show hamburger
                    supportActionBar?.setDisplayHomeAsUpEnabled(false)
                    toggle.syncState()

                    drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)

                }
            }
        })

    }


    /**
     * On back press close navigation drawer
     */
    override fun onBackPressed(){
        // An open drawer takes the back press first; only a closed drawer lets the default back
        // handling run.
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START)
        } else {
            super.onBackPressed()
        }
    }



    override fun onNavigationItemSelected(item: MenuItem): Boolean {

        // Tapping the item already shown only closes the drawer. For example, after the character
        // page set selectPage to 0, tapping the round item (nav_round) reloads the round page.
        if(selectPage != item.itemId){
            openFragment(item.itemId)
        }
        drawer.closeDrawer(Gravity.START)
        return true
    }

    // Records the id, hands it to the presenter and checks the matching drawer item. The parameter
    // shadows the field, hence this.selectPage.
    fun openFragment(selectPage: Int) {
        this.selectPage = selectPage
        presenter.loadPage(selectPage)
        navView.setCheckedItem(selectPage)
    }

    fun loadFragment(fragment: Fragment) {
        // Clears every pushed entry before the replace, so the new page is never left under detail
        // pages, and the back-stack listener restores the hamburger.
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager
                .beginTransaction()
                .setReorderingAllowed(true)
                .replace(R.id.content_game, fragment)
                .commit()
    }

    // The round-phase methods below share the same toolbar setup: no action button, no image, the
    // rounds title with the given subtitle. They differ only in the fragment they load.
    override fun navigateToGameWaiting(roundSubtitle: String) {
        setToolbarActionButtonVisible(false)
        setToolbarImageEnabled(false)
        setToolbarTitleWithSubtitle(getString(R.string.title_rounds), roundSubtitle)
        loadFragment(GameWaitingFragment())
    }

    override fun navigateToRound(roundSubtitle: String) {
        setToolbarActionButtonVisible(false)
        setToolbarImageEnabled(false)
        setToolbarTitleWithSubtitle(getString(R.string.title_rounds), roundSubtitle)
        loadFragment(RoundFragment())
    }

    override fun navigateToIntroduction(roundSubtitle: String) {
        setToolbarActionButtonVisible(false)
        setToolbarImageEnabled(false)
        setToolbarTitleWithSubtitle(getString(R.string.title_rounds), roundSubtitle)
        loadFragment(IntroductionFragment())
    }

    override fun navigateToDiscuss(roundSubtitle: String) {
        setToolbarActionButtonVisible(false)
        setToolbarImageEnabled(false)
        setToolbarTitleWithSubtitle(getString(R.string.title_rounds), roundSubtitle)
        loadFragment(DiscussFragment())
    }

    override fun navigateToAccuse(roundSubtitle: String) {
        setToolbarActionButtonVisible(false)
        setToolbarImageEnabled(false)
        setToolbarTitleWithSubtitle(getString(R.string.title_rounds), roundSubtitle)
        loadFragment(AccuseFragment())
    }

    override fun navigateToAccuseResults(roundSubtitle: String) {
        setToolbarActionButtonVisible(false)
        setToolbarImageEnabled(false)
        setToolbarTitleWithSubtitle(getString(R.string.title_rounds), roundSubtitle)
        loadFragment(AccuseResultsFragment())
    }

    override fun navigateToRevealMurderer(roundSubtitle: String) {
        setToolbarActionButtonVisible(false)
        setToolbarImageEnabled(false)
        setToolbarTitleWithSubtitle(getString(R.string.title_rounds), roundSubtitle)
        loadFragment(IntroductionFragment())
    }

    override fun navigateToClues(){
        setToolbarActionButtonVisible(false)
        setToolbarImageEnabled(false)
        setToolbarTitle(getString(R.string.title_clues))
        loadFragment(ClueListFragment())
    }

    override fun navigateToCharacter(fromChoosing: Boolean, character: Character, game: Game, theme: Theme) {
        drawer.closeDrawer(Gravity.START)
        // No drawer item shows this page, so tapping the previous one loads that page again.
        selectPage = 0
        val fragment = CharacterDetailFragment.newInstance(false, character, theme, game)
        loadFragment(fragment)
    }

    override fun navigateToGameOverview(game: Game, theme: Theme) {
        setToolbarTitle(getString(R.string.title_gamedetails))
        val fragment = GameOverviewFragment.newInstance(false, theme, game)
        loadFragment(fragment)
    }

    override fun navigateToNotes() {
        setToolbarActionButtonVisible(false)
        setToolbarImageEnabled(false)
        setToolbarTitle(getString(R.string.title_notes))
        loadFragment(NoteListFragment())
    }

    override fun navigateToIndividualClue() {
    }

    override fun navigateToCharacters(fromChoosing: Boolean, game: Game, theme: Theme) {
        val fragment = CharacterTabFragment.newInstance(false, game, theme)
        loadFragment(fragment)
    }

    // CLEAR_TASK together with NEW_TASK empties the task, so back cannot return to this game
    // screen.
    override fun navigateToWelcome() {
        val intent = Intent(this, IntroActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    override fun navigateToWelcomeWithError() {
        val intent = Intent(this, IntroActivity::class.java)
        // IntroActivity receives the cancel message under the "BUNDLE_ERROR" key.
        intent.putExtra("BUNDLE_ERROR",getString(R.string.error_welcome_canceled_text))
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    override fun navigateToFinished() {
        val intent = Intent(this, FinishActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    // Reuses the BUNDLE_THEME and BUNDLE_GAME keys, with joining set to false and the host flag
    // passed through, and clears the task like the other activity jumps.
    override fun navigateToGameCreated(game: Game, theme: Theme, isHost : Boolean) {
        val intent = Intent(activity, CreatedActivity::class.java)
        intent.putExtra(BUNDLE_THEME, theme)
        intent.putExtra(BUNDLE_GAME, game)
        intent.putExtra("BUNDLE_JOINING", false)
        intent.putExtra("BUNDLE_IS_HOST", isHost)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    // Snackbar.make takes a custom duration in milliseconds, so this stays for 15 seconds. The
    // action closes the drawer and opens the round page.
    override fun showRoundToast(toastText: String) {
        Snackbar.make(drawer,toastText, 15000)
                .setAction("View", object : View.OnClickListener{
                    override fun onClick(v: View?) {
                        drawer.closeDrawers()
                        openFragment(R.id.nav_round)
                    }
                }).show()
    }

    // Does not go through openFragment: the presenter opens the clue popup, and selectPage and the
    // checked item are set to clues by hand, so the drawer shows clues as current.
    override fun showClueToast(clueId: String) {
        Snackbar.make(drawer,"A clue has been revealed", 15000)
                .setAction("View", object : View.OnClickListener{
                    override fun onClick(v: View?) {
                        drawer.closeDrawers()
                        presenter.openCluePopup(clueId)
                        selectPage = R.id.nav_clues
                        navView.setCheckedItem(R.id.nav_clues)
                    }
                }).show()
    }

    // Same action as showRoundToast: close the drawer and open the round page.
    override fun showGameStartedToast(toastText: String) {
        Snackbar.make(drawer,toastText, 15000)
                .setAction("View", object : View.OnClickListener{
                    override fun onClick(v: View?) {
                        drawer.closeDrawers()
                        openFragment(R.id.nav_round)
                    }
                }).show()
    }

    // Like the other round snackbars, its action leads to the round page.
    override fun showRevealMurdererToast(toastText: String){
        Snackbar.make(drawer,toastText, 15000)
                .setAction("View", object : View.OnClickListener{
                    override fun onClick(v: View?) {
                        drawer.closeDrawers()
                        openFragment(R.id.nav_round)
                    }
                }).show()
    }

    // Loads the fragment directly instead of through openFragment, so setCheckedItem is not
    // called, and the presenter still hears the 1001 id.
    override fun navigateToSettings() {
        drawer.closeDrawer(Gravity.START)
        setToolbarActionButtonVisible(false)
        setToolbarImageEnabled(false)
        // The checked drawer item stays on the previous one, but selectPage moves off it so that
        // tapping that item loads its page again.
        selectPage = 1001
        presenter.loadPage(1001)
        loadFragment(GameSettingsFragment())
    }

    // Only passes the request to the presenter; this activity does not close itself here.
    fun exitGame(){
        presenter.exitGame()
    }
}
