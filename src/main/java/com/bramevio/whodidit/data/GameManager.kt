/*
 * Tracks the current round of a game against the ordered round list of the theme's selected child.
 * game.round holds the current round key. Each navigation method finds that key by a linear scan,
 * then updates game.round and roundBanner together. A banner title with a round count is derived
 * on request, and the class also collects clue ids to ignore.
 */
package com.bramevio.whodidit.data

import com.bramevio.whodidit.data.model.Game
import com.bramevio.whodidit.data.model.RoundBanner
import com.bramevio.whodidit.data.model.Theme
import com.bramevio.whodidit.data.model.Character

class GameManager(var theme: Theme, var game : Game, val character: Character){

    /**
     * Starts at the first round key, so an empty roundKeys list throws at construction.
     */
    var roundBanner: RoundBanner = theme.selectedThemeChild.roundKeys[0]
    var roundTitle : String = ""
    var clueIdsToIgnore: MutableList<String> = mutableListOf()

    fun nextRound(): String {
        // If game.round matches no key, index stays 0 and the first round is selected. If it
        // matches the last key, index equals size, so "finished" is returned and the state is left
        // unchanged.
        var index = 0
        theme.selectedThemeChild.roundKeys.forEachIndexed { i, round ->
            if (game.round == round.key) {
                index = (i + 1)
            }
        }

        return if (index == theme.selectedThemeChild.roundKeys.size) {
            "finished"
        } else {
            roundBanner = theme.selectedThemeChild.roundKeys[index]
            game.round = roundBanner.key
            game.round
        }
    }

    fun previousRound(): String {
        // If game.round matches no key, index stays 0 and the first round is selected.
        var index = 0
        theme.selectedThemeChild.roundKeys.forEachIndexed { i, round ->
            if (game.round == round.key) {
                index = (i - 1)
            }
        }

        // On the first round key there is no earlier round, so game.round stays unchanged.
        return if (index < 0) {
            game.round
        } else {
            roundBanner = theme.selectedThemeChild.roundKeys[index]
            game.round = roundBanner.key
            game.round
        }
    }

    fun getNextRoundKey(): String {
        var index = 0
        theme.selectedThemeChild.roundKeys.forEachIndexed { i, round ->
            if (game.round == round.key) {
                index = (i + 1)
            }
        }
        // Throws an index-out-of-bounds error when game.round is the last key, because index then
        // equals size.
        return theme.selectedThemeChild.roundKeys[index].key
    }

    fun updateRoundBannerInformation() {
        // Update Round Title

        var roundIndex = 0
        var totalRounds = 0

        // Only keys containing "round" are counted. For example, keys intro, round1, round2 and
        // round3 give a total of 3, so the title "Round 2" becomes "Round 2 of 3".
        theme.selectedThemeChild.roundKeys.forEachIndexed { i, round ->
            if (round.key.contains("round")) {
                totalRounds += 1
            }

            if (round.key == game.round) {
                roundIndex = i
            }
        }

        roundBanner = theme.selectedThemeChild.roundKeys[roundIndex]
        roundTitle = if (theme.selectedThemeChild.roundKeys[roundIndex].title.contains("Round"))
            theme.selectedThemeChild.roundKeys[roundIndex].title + " of " + totalRounds
        else theme.selectedThemeChild.roundKeys[roundIndex].title

    }

    val roundBannerInformation get() = roundTitle

    fun getRoundBannerTitle() = roundBanner

    fun updateIgnoreClue(clueId: String){
        clueIdsToIgnore.add(clueId)
    }

    val cluesToIgnore: List<String> get() {
        return clueIdsToIgnore
    }

}
