/*
 * Callbacks from round cards: reveal a clue by id, or view clues.
 */
package com.bramevio.whodidit.ui.round

interface OnClueRevealedListener {
    fun onClueRevealed(clueId: String)
    fun onViewCluesClicked()
}
