/*
 * Screen contract the waiting-room presenter calls to show game info, host controls, removal
 * dialogs, loading state and character assignments.
 */
package com.bramevio.whodidit.ui.gamewaiting

import com.bramevio.whodidit.data.model.Character
import com.bramevio.whodidit.data.model.Game
import com.bramevio.whodidit.data.model.Theme
import com.bramevio.whodidit.ui.base.MvpView

interface GameWaitingView : MvpView {
    fun bindView(game: Game)
    fun openShareSheet(game: Game, theme: Theme)
    fun showHostLayout()
    fun showRemovePlayerDialog(character: Character)
    fun showRemovePlayerSuccessfullDialog()
    fun showRemovePlayerErrorDialog()
    fun showLoading(loading: Boolean)
    fun showRemoveYourPlayerDialog(character: Character)
    /**
     * Refreshes the list after each taken-player update; showTakenPlayers handles the first
     * display after characters load.
     */
    fun updateTakenPlayers(takenCharacters: List<Character>, takenCount: Int)
    fun updateStartButton(enabled: Boolean)
    fun showTakenPlayers(takenCharacters: List<Character>, isHost: Boolean)
}
