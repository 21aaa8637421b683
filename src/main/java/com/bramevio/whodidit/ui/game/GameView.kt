/*
 * Lists the screen operations GamePresenter calls: navigation to each menu page and round phase,
 * and toasts for round changes and revealed clues. Every roundSubtitle argument receives
 * gameManager.roundBannerInformation, while toast texts receive roundBanner.banner.
 */
package com.bramevio.whodidit.ui.game

import com.bramevio.whodidit.data.model.Character
import com.bramevio.whodidit.data.model.Game
import com.bramevio.whodidit.data.model.Theme
import com.bramevio.whodidit.ui.base.MvpView

interface GameView: MvpView {

    fun showRoundToast(toastText: String)
    fun navigateToSettings()
    fun navigateToClues()
    fun navigateToCharacter(fromChoosing: Boolean, character: Character, game: Game, theme: Theme)
    fun navigateToDiscuss(roundSubtitle: String)
    fun navigateToRound(roundSubtitle: String)
    fun navigateToNotes()
    fun navigateToCharacters(fromChoosing: Boolean, game: Game, theme: Theme)
    /**
     * isHost receives game.isHost, passed alongside the game.
     */
    fun navigateToGameCreated(game: Game, theme: Theme, isHost: Boolean)
    fun navigateToGameOverview(game: Game, theme: Theme)
    fun navigateToFinished()
    fun navigateToAccuse(roundSubtitle: String)
    fun navigateToAccuseResults(roundSubtitle: String)
    fun navigateToRevealMurderer(roundSubtitle: String)
    fun navigateToGameWaiting(roundSubtitle: String)
    fun navigateToIntroduction(roundSubtitle: String)
    fun showRevealMurdererToast(toastText: String)
    fun showGameStartedToast(toastText: String)
    fun navigateToIndividualClue()
    fun navigateToWelcome()
    fun navigateToWelcomeWithError()
    /**
     * Receives the key of the newly added revealed-clue child.
     */
    fun showClueToast(clueId: String)
}
