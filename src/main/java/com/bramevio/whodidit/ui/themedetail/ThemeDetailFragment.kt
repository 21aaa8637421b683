/*
 * Shows one theme's descriptions, character cards and a toolbar action button, and passes every
 * user action to the injected ThemeDetailPresenter, which answers through the ThemeDetailView
 * callbacks below. init reads the arguments first, so that theme and fromThemes are set before the
 * presenter, the description list and the toolbar use them. The toolbar button is made visible in
 * setUpToolbar, but its title and click handler come later from showOwnedLayout or
 * showPaymentLayout, depending on purchase state. Each navigation replaces the content_game
 * container and adds a back stack entry.
 */
package com.bramevio.whodidit.ui.themedetail

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.bramevio.whodidit.MysteriaApplication
import com.bramevio.whodidit.R
import com.bramevio.whodidit.data.model.Character
import com.bramevio.whodidit.data.model.Game
import com.bramevio.whodidit.data.model.Theme
import com.bramevio.whodidit.extenstions.toPx
import com.bramevio.whodidit.ui.base.BaseActivity
import com.bramevio.whodidit.ui.base.BaseFragment
import com.bramevio.whodidit.ui.base.DividerItemDecoration
import com.bramevio.whodidit.ui.characterdetail.CharacterDetailFragment
import com.bramevio.whodidit.ui.characterlist.OnCharacterClickListener
import com.bramevio.whodidit.ui.common.DescriptionAdapter
import com.bramevio.whodidit.ui.common.SquareImageView
import com.bramevio.whodidit.ui.creategame.CreateGameFragment
import javax.inject.Inject

class ThemeDetailFragment : BaseFragment(), ThemeDetailView, OnCharacterClickListener {

    /**
     * Set by the application component in onCreate, so it must be injected before anything in init
     * uses it.
     */
    @Inject
    lateinit var presenter: ThemeDetailPresenter

    val themeDetailAdapter = DescriptionAdapter()
    /**
     * Holds a default empty Theme until getBundleData finds one in the arguments.
     */
    var theme = Theme()
    /**
     * True when opened from the theme list; it picks the analytics screen name, whether characters
     * load and where selecting the theme navigates.
     */
    var fromThemes: Boolean = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MysteriaApplication.applicationComponent.inject(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Once detached, the presenter's isViewAttached checks stop late request results from
        // reaching this fragment.
        presenter.detachView()
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_theme_detail
    }


    /**
     * Order matters: the bundle data must be read first, because every later step reads theme and
     * fromThemes.
     */
    override fun init() {
        getBundleData()
        setUpPresenter()
        setUpRecyclerView()
        setUpToolbar()
    }

    fun getBundleData() {
        // requireArguments throws if no arguments were set; if BUNDLE_THEME is absent, both fields
        // keep their defaults, even when the flag was stored.
        val serializable = requireArguments().getSerializable(BUNDLE_THEME)
        if (serializable != null) {
            theme = serializable as Theme
            fromThemes = requireArguments().getBoolean(BUNDLE_FROM_THEMES)
        }
    }


    fun setUpPresenter() {
        // The view is attached before any presenter call, because checkIfThemeIsPurchased calls
        // back into this fragment at once.
        presenter.attachView(this)
        presenter.loadCharacters(fromThemes, theme)
        presenter.launchPurchaseFlow(theme)
        presenter.checkIfThemeIsPurchased(fromThemes, theme)
    }

    fun setUpRecyclerView() {
        // The adapter gets the descriptions before it is attached to the list.
        themeDetailAdapter.setContent(theme.descriptions)
        requireView().findViewById<RecyclerView>(R.id.recyclerThemeDetail).layoutManager = LinearLayoutManager(
                activity)
        requireView().findViewById<RecyclerView>(R.id.recyclerThemeDetail).adapter = themeDetailAdapter
        requireView().findViewById<RecyclerView>(R.id.recyclerThemeDetail).addItemDecoration(
                DividerItemDecoration())
        requireView().findViewById<RecyclerView>(R.id.recyclerThemeDetail).isNestedScrollingEnabled = false
    }

    /**
     * Each call casts the host activity to BaseActivity, which throws if the fragment sits in
     * another activity.
     */
    fun setUpToolbar() {
        (activity as BaseActivity).setToolbarTitle(theme.name)
        (activity as BaseActivity).setToolbarImage(theme.image)
        (activity as BaseActivity).setToolbarImageEnabled(true)
        (activity as BaseActivity).setToolbarActionButtonVisible(true)
        (activity as BaseActivity).setToolbarActionButtonEnabled(true)
    }

    /**
     * Both layouts route clicks to themeActionClicked, which checks isPurchased again, so one
     * handler either selects or buys.
     */
    override fun showOwnedLayout() {
        (activity as BaseActivity).setToolbarActionButtonTitle(getString(R.string.themedetail_selecttheme_text))
        (activity as BaseActivity).setToolbarActionButtonListener(View.OnClickListener {
            presenter.themeActionClicked(fromThemes, theme)
        })
    }

    /**
     * The title is the price appended to a fixed prefix, e.g. price 0.99 gives "Purchase Theme -
     * 0.99"; the listener uses this parameter, not the field.
     */
    override fun showPaymentLayout(theme: Theme) {
        (activity as BaseActivity).setToolbarActionButtonTitle("Purchase Theme - " + theme.price)
        (activity as BaseActivity).setToolbarActionButtonListener(View.OnClickListener {
            presenter.themeActionClicked(fromThemes, theme)
        })
    }


    /**
     * Cards are inflated with a null root, which is why the lint warning is suppressed; their
     * layout params are given on addView instead.
     */
    @SuppressLint("InflateParams")
    override fun showThemeCharacters(themeCharacters: List<Character>) {
        val inflater = LayoutInflater.from(activity)
        val params = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)

        // Each call appends one card per character in the order given, so calling it twice adds
        // the cards twice.
        themeCharacters.forEach { character ->
            val inflatedLayout = inflater.inflate(R.layout.item_character_card, null, false)
            // Left, right and bottom margins of 3 dp, converted to pixels; the same params object
            // is reused for every card.
            params.setMargins(3.toPx(requireContext()), 0, 3.toPx(requireContext()), 3.toPx(requireContext()))

            // Images are resized to 350 by 350 pixels and show a grey placeholder while loading.
            Picasso.with(activity)
                    .load(character.image)
                    .placeholder(R.color.colorPlaceholderGrey)
                    .resize(350, 350)
                    .into(inflatedLayout.findViewById<SquareImageView>(R.id.imageThemeCharacter))

            inflatedLayout.setOnClickListener { onCharacterClicked(character) }

            requireView().findViewById<LinearLayout>(R.id.layoutThemeCharacters).addView(inflatedLayout, params)
        }
    }

    /**
     * fromChoosing and game are passed through to the new fragment; the back stack entry lets Back
     * return here.
     */
    override fun navigateToCharacterDetailPage(fromChoosing: Boolean, character: Character, theme: Theme, game: Game?) {
        requireFragmentManager().beginTransaction()
                .replace(R.id.content_game, CharacterDetailFragment.newInstance(fromChoosing, character, theme, game))
                .addToBackStack(null)
                .commit()
    }


    override fun navigateToCreateGame(theme: Theme) {
        requireFragmentManager().beginTransaction()
                .replace(R.id.content_game, CreateGameFragment.newInstance(theme, null))
                .addToBackStack(null)
                .commit()
    }

    /**
     * Pops back to the entry named "create", removing that entry too and every entry above it.
     */
    override fun navigateBack() {
        requireFragmentManager().popBackStack("create", POP_BACK_STACK_INCLUSIVE)
    }

    override fun onCharacterClicked(character: Character) {
        // No game is passed, because this screen has no game context.
        presenter.selectCharacter(character, theme, null)
    }


    companion object {

        const val BUNDLE_THEME = "BUNDLE_THEME"

        const val BUNDLE_FROM_THEMES = "BUNDLE_FROM_THEMES"

        /**
         * Stores the values under the same keys that getBundleData reads.
         */
        fun newInstance(theme: Theme, fromThemes: Boolean): ThemeDetailFragment {
            val themeDetailFragment = ThemeDetailFragment()
            val bundle = Bundle()
            bundle.putSerializable(BUNDLE_THEME, theme)
            bundle.putBoolean(BUNDLE_FROM_THEMES, fromThemes)
            themeDetailFragment.arguments = bundle
            return themeDetailFragment
        }
    }
}
