/*
 * Defines the screen actions the character detail presenter calls: binding layouts, nickname and
 * permission prompts, error messages, the taken and available states, and navigation to the
 * waiting screen.
 */
package com.bramevio.whodidit.ui.characterdetail

import com.bramevio.whodidit.data.model.Character
import com.bramevio.whodidit.data.model.Game
import com.bramevio.whodidit.data.model.Theme
import com.bramevio.whodidit.ui.base.MvpView

interface CharacterDetailView : MvpView {

    fun bindCharacterLayout()

     fun bindYourCharacterLayout()

    fun showNicknamePopup(nickname: String)

    fun checkPermissions()

    fun showNicknameError()

    fun navigateToGameWaiting(character: Character, theme: Theme, game: Game)

    fun showCharacterTakenError()

    /**
     * isPlayer is true when this device holds the character.
     */
    fun showCharacterTakenLayout(fromChoosing: Boolean, character: Character, isPlayer: Boolean)

    fun showCharacterAvailableLayout(fromChoosing: Boolean, character: Character)

}
