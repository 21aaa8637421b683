/*
 * Screen contract the character-list presenter drives: showCharacters renders the first load,
 * updateCharacters redraws after taken marks change, and showLoading toggles progress.
 */
package com.bramevio.whodidit.ui.characterlist

import com.bramevio.whodidit.data.model.Character
import com.bramevio.whodidit.data.model.Game
import com.bramevio.whodidit.data.model.Theme
import com.bramevio.whodidit.ui.base.MvpView

interface CharacterListView : MvpView {

    fun showLoading(loading: Boolean)

    fun showCharacters(characters: List<Character>)

    fun navigateToCharacterDetailPage(fromChoosing: Boolean, character: Character, theme: Theme, game: Game)

    fun updateCharacters(characters: List<Character>)
}
