/*
 * Declares the callbacks a theme detail screen offers its presenter: navigation to game creation,
 * a character page or back, and switching between the owned, payment and character-list displays.
 */
package com.bramevio.whodidit.ui.themedetail

import com.bramevio.whodidit.data.model.Character
import com.bramevio.whodidit.data.model.Game
import com.bramevio.whodidit.data.model.Theme
import com.bramevio.whodidit.ui.base.MvpView

interface ThemeDetailView : MvpView {

    fun navigateToCreateGame(theme: Theme)

    fun navigateToCharacterDetailPage(fromChoosing: Boolean, character: Character, theme: Theme, game: Game?)

    fun showOwnedLayout()

    fun showPaymentLayout(theme: Theme)

    fun showThemeCharacters(themeCharacters: List<Character>)

    fun navigateBack()
}
