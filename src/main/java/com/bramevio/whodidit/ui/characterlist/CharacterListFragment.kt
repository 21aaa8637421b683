/*
 * Shows the characters for one gender and theme, both for browsing and, when choosingCharacter is
 * true, for picking one. The arguments written by newInstance are read in init, then the presenter
 * is attached and asked to load, then the RecyclerView is wired to the adapter. The presenter
 * calls back into showLoading, showCharacters and updateCharacters. Row taps pass from the adapter
 * to this fragment to the presenter, which calls navigateToCharacterDetailPage to open the detail
 * page on the back stack.
 */
package com.bramevio.whodidit.ui.characterlist

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bramevio.whodidit.MysteriaApplication
import com.bramevio.whodidit.R
import com.bramevio.whodidit.data.model.Character
import com.bramevio.whodidit.data.model.Game
import com.bramevio.whodidit.data.model.Theme
import com.bramevio.whodidit.ui.base.BaseFragment
import com.bramevio.whodidit.ui.base.DividerItemDecoration
import com.bramevio.whodidit.ui.characterdetail.CharacterDetailFragment

import javax.inject.Inject

class CharacterListFragment : BaseFragment(), CharacterListView, OnCharacterClickListener {

    @Inject lateinit var presenter: CharacterListPresenter

    /**
     * The adapter is built when the fragment is constructed, so it exists before any presenter
     * callback delivers data.
     */
    val characterAdapter = CharacterAdapter(this)

    /**
     * These defaults are overwritten in getBundleData from the arguments.
     */
    var gender = "male"
    var theme = Theme()
    var game = Game()
    var choosingCharacter = false

    companion object {
        const val BUNDLE_GENDER = "BUNDLE_GENDER"
        const val BUNDLE_THEME = "BUNDLE_THEME"
        const val BUNDLE_GAME = "BUNDLE_GAME"
        const val BUNDLE_CHOOSE_CHARACTER = "BUNDLE_CHOOSE_CHARACTER"

        /**
         * Theme and Game go in as Serializable extras, and getBundleData reads them back under the
         * same keys.
         */
        fun newInstance(choosingCharacter: Boolean, gender: String, theme: Theme, game: Game): CharacterListFragment {
            val newFragment = CharacterListFragment()
            val fragmentArguments = Bundle()
            fragmentArguments.putBoolean(BUNDLE_CHOOSE_CHARACTER, choosingCharacter)
            fragmentArguments.putString(BUNDLE_GENDER, gender)
            fragmentArguments.putSerializable(BUNDLE_GAME, game)
            fragmentArguments.putSerializable(BUNDLE_THEME, theme)
            newFragment.arguments = fragmentArguments
            return newFragment
        }
    }


        //region: Initialization
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (MysteriaApplication.applicationComponent).inject(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with attachView in setUpPresenter.
        presenter.detachView()
    }

    override fun init() {
        // The bundle data must be read first, because loadCharacters uses choosingCharacter,
        // gender and theme.
        getBundleData()
        setUpPresenter()
        setUpRecyclerView()
    }
        //endregion

        //region: Setup
    fun getBundleData() {
        requireArguments().apply {
            // A missing gender becomes an empty string. A missing theme or game makes the cast
            // throw, so this fragment must be created through newInstance.
            gender = getString(BUNDLE_GENDER) ?: ""
            theme = getSerializable(BUNDLE_THEME) as Theme
            game = getSerializable(BUNDLE_GAME) as Game
            choosingCharacter = getBoolean(BUNDLE_CHOOSE_CHARACTER)
        }
    }

    fun setUpPresenter() {
        presenter.attachView(this)
        presenter.loadCharacters(choosingCharacter, gender, theme)
    }

    fun setUpRecyclerView() {
        // This requires the fragment's view to exist already, as do the other view!! calls.
        val recyclerView = view!!.findViewById<RecyclerView>(R.id.recyclerCharacters)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        val itemDecoration = DividerItemDecoration()
        itemDecoration.setItemSpacing(1)
        recyclerView.addItemDecoration(itemDecoration)
        recyclerView.adapter = characterAdapter
    }
        //endregion

    override fun getLayoutResId(): Int {
        return R.layout.fragment_character_list
    }

        //region: UI Control
    override fun showLoading(loading: Boolean) {
        view!!.findViewById<ProgressBar>(R.id.progressCharacters).visibility = if (loading) View.VISIBLE else View.GONE
    }

    override fun showCharacters(characters: List<Character>) {
        // Only the list container is revealed here. Rows reach the adapter through
        // updateCharacters once the presenter's list listener is attached.
        view!!.findViewById<RecyclerView>(R.id.recyclerCharacters).visibility = View.VISIBLE
        presenter.attachCharacterListListener()
    }

    override fun updateCharacters(characters: List<Character>) {
        // The adapter's content is swapped for this list each time the presenter reports a change.
        characterAdapter.updateContent(characters)
    }
        //endregion

    override fun navigateToCharacterDetailPage(fromChoosing: Boolean, character: Character, theme: Theme, game: Game) {
        // The detail page replaces the content_game container and is added to the back stack, so
        // Back returns to this list.
        requireActivity().supportFragmentManager.beginTransaction()
                .replace(R.id.content_game, CharacterDetailFragment.newInstance(fromChoosing, character, theme, game))
                .addToBackStack(null)
                .commit()
    }

    override fun onCharacterClicked(character: Character) {
        // choosingCharacter is passed on so the detail page knows whether it was opened to pick a
        // character.
        presenter.openCharacterDetailPage(choosingCharacter, character, theme, game)
    }
}
