/*
 * Hosts two CharacterListFragment tabs, male then female, which share one theme and game and one
 * choosing flag. newInstance packs these into the arguments bundle. init reads the bundle before
 * the base init runs.
 */
package com.bramevio.whodidit.ui.characterlist

import android.os.Bundle
import com.bramevio.whodidit.R
import com.bramevio.whodidit.data.model.Game
import com.bramevio.whodidit.data.model.Theme
import com.bramevio.whodidit.ui.base.BaseActivity
import com.bramevio.whodidit.ui.base.BaseTabFragment

class CharacterTabFragment : BaseTabFragment() {

    var theme: Theme = Theme()
    var game: Game = Game()
    var choosingCharacter: Boolean = false

    /**
     * The "male" and "female" strings go to the presenter's exact gender filter, so they must
     * match Character.gender values. The tab order matches getTabTitles.
     */
    override fun getTabFragments(): List<CharacterListFragment> {
        return listOf(
                CharacterListFragment.newInstance(choosingCharacter, "male", theme, game),
                CharacterListFragment.newInstance(choosingCharacter, "female", theme, game))
    }

    override fun getTabTitles(): List<String> {
        return listOf("Male", "Female")
    }

    override fun init() {
        setUpToolbar()
        // getTabFragments reads theme, game and choosingCharacter, so those fields must be filled
        // from the bundle before super.init.
        getBundleData()
        super.init()
    }

    fun setUpToolbar() {
        with((activity as BaseActivity)) {
            setToolbarTitle(getString(R.string.title_characters))
            setToolbarImageEnabled(false)
            setToolbarActionButtonVisible(false)
        }
    }

    fun getBundleData() {
        with(requireArguments()) {
            // Missing or wrong-typed arguments make these casts throw, which is why the fragment
            // should be built through newInstance.
            theme = getSerializable(BUNDLE_THEME) as Theme
            game = getSerializable(BUNDLE_GAME) as Game
            choosingCharacter = getBoolean(BUNDLE_CHOOSE_CHARACTER)
        }
    }

    companion object {
        const val BUNDLE_THEME = "BUNDLE_THEME"
        const val BUNDLE_GAME = "BUNDLE_GAME"
        const val BUNDLE_CHOOSE_CHARACTER = "BUNDLE_CHOOSE_CHARACTER"

        fun newInstance(choosingCharacter: Boolean, game: Game, theme: Theme): CharacterTabFragment {
            return CharacterTabFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(BUNDLE_CHOOSE_CHARACTER, choosingCharacter)
                    putSerializable(BUNDLE_GAME, game)
                    putSerializable(BUNDLE_THEME, theme)
                }
            }
        }
    }
}
