/*
 * Shows a created game's theme image and details, with an edit icon and a choose-character button.
 * init attaches the injected presenter, reads the game and theme from the arguments and hands them
 * over. The presenter answers with bindContent and, for a game that devices have joined,
 * hideEditOptions. The icon and the button report their clicks to the presenter, which calls back
 * a navigate method. That method swaps content_game for the character list or the edit form and
 * adds the change to the back stack, so Back returns here.
 */
package com.bramevio.whodidit.ui.gamecreated

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.squareup.picasso.Picasso
import com.bramevio.whodidit.MysteriaApplication
import com.bramevio.whodidit.R
import com.bramevio.whodidit.data.model.Game
import com.bramevio.whodidit.data.model.Theme
import com.bramevio.whodidit.extenstions.formatDateWithYear
import com.bramevio.whodidit.extenstions.formatTime
import com.bramevio.whodidit.ui.base.BaseActivity
import com.bramevio.whodidit.ui.base.BaseFragment
import com.bramevio.whodidit.ui.characterlist.CharacterTabFragment
import com.bramevio.whodidit.ui.common.ActionButton
import com.bramevio.whodidit.ui.creategame.CreateGameFragment
import java.util.Date
import javax.inject.Inject

class GameCreatedFragment : BaseFragment(), GameCreatedView {

    companion object {
        const val BUNDLE_GAME = "BUNDLE_GAME"
        const val BUNDLE_THEME = "BUNDLE_THEME"

        /**
         * Game and theme go into the arguments Bundle as Serializable, so the fragment can read
         * them again from its arguments when it is recreated.
         */
        fun newInstance(game: Game, theme: Theme?): GameCreatedFragment {
            val fragment = GameCreatedFragment()

            val arguments = Bundle()
            arguments.putSerializable(BUNDLE_GAME, game)
            arguments.putSerializable(BUNDLE_THEME, theme)

            fragment.arguments = arguments

            return fragment
        }
    }

    @Inject
    lateinit var presenter: GameCreatedPresenter

    override fun getLayoutResId(): Int = R.layout.fragment_game_created

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills the lateinit presenter field. Any read of presenter before this throws
        // UninitializedPropertyAccessException.
        MysteriaApplication.applicationComponent.inject(this)
    }

    override fun init() {
        // Attaching comes first because getBundleData leads the presenter to call bindContent on
        // this view at once.
        setUpPresenter()
        getBundleData()
        setUpToolbar()
    }

    fun setUpPresenter() {
        presenter.attachView(this)
    }

    fun getBundleData() {
        // Without arguments nothing is bound and the layout keeps its default contents.
        if (arguments != null) {
            val game = requireArguments().getSerializable(BUNDLE_GAME) as Game
            val theme = requireArguments().getSerializable(BUNDLE_THEME) as Theme
            presenter.setGameDetails(game, theme)
        }
    }

    /**
     * Each call casts the host, so this fragment must sit inside a BaseActivity.
     */
    fun setUpToolbar() {
        (activity as BaseActivity).setToolbarTitle("Game Created")
        (activity as BaseActivity).setToolbarImageEnabled(false)
        (activity as BaseActivity).setToolbarActionButtonVisible(false)
    }

    override fun bindContent(game: Game, theme: Theme) {
        // Asks the host activity to rebuild its options menu for this screen.
        requireActivity().invalidateOptionsMenu()
        val imageTheme = requireView().findViewById<ImageView>(R.id.imageGameCreatedImage)
        // Picasso loads the image asynchronously, so it can appear after the text fields are
        // already filled.
        Picasso.with(activity).load(theme.image).into(imageTheme)
        // The listener captures this game and theme, so editing always starts from the values
        // bound here.
        requireView().findViewById<ImageView>(R.id.imageGameCreatedEdit)
            .setOnClickListener { presenter.editGameDetails(game, theme) }
        requireView().findViewById<TextView>(R.id.textGameCreatedTheme).text = theme.name
        requireView().findViewById<TextView>(R.id.textGameCreatedCharacterCount).text =
            theme.totalCharacters
        requireView().findViewById<TextView>(R.id.textGameCreatedName).text = game.name
        requireView().findViewById<TextView>(R.id.textGameCreatedLocation).text = game.location
        // Game time is stored in seconds
        val date = Date(game.time * 1000)
        requireView().findViewById<TextView>(R.id.textGameCreatedTime).text = date.formatTime()
        requireView().findViewById<TextView>(R.id.textGameCreatedDate).text =
            date.formatDateWithYear()
        val buttonChooseCharacter = requireView().findViewById<ActionButton>(R.id.buttonConfirmChooseCharacter)
        // The click reaches the presenter with the same game and theme that were bound above.
        buttonChooseCharacter.setActionButtonClickListener { presenter.chooseCharacter(game, theme) }
    }

    override fun hideEditOptions() {
        val editGameView = requireView().findViewById<ImageView>(R.id.imageGameCreatedEdit)
        // GONE also frees the icon's space in the layout, unlike INVISIBLE.
        editGameView.visibility = View.GONE
    }

    override fun navigateToCharacterListingPage(game: Game, theme: Theme) {
        // The four animations are enter, exit, pop-enter and pop-exit, so Back slides the other
        // way. The first argument of CharacterTabFragment.newInstance is fixed to true here, the
        // position where CreatedActivity passes fromJoining.
        requireFragmentManager()
            .beginTransaction()
            .setCustomAnimations(
                R.anim.enter_from_right,
                R.anim.exit_to_left,
                R.anim.enter_from_left,
                R.anim.exit_to_right
            )
            .replace(R.id.content_game, CharacterTabFragment.newInstance(true, game, theme))
            .addToBackStack(null)
            .commit()
    }

    /**
     * CreateGameFragment.newInstance takes theme first and game second, the reverse of the other
     * factories here.
     */
    override fun navigateToEditGameDetailsPage(game: Game, theme: Theme) {
        requireFragmentManager()
            .beginTransaction()
            .setCustomAnimations(
                R.anim.enter_from_right,
                R.anim.exit_to_left,
                R.anim.enter_from_left,
                R.anim.exit_to_right
            )
            .replace(R.id.content_game, CreateGameFragment.newInstance(theme, game))
            .addToBackStack(null)
            .commit()
    }
}
