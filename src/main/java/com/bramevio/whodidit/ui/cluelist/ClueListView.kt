/*
 * Calls the clue list presenter makes: toggle loading, show clues, push updates, open a clue.
 */
package com.bramevio.whodidit.ui.cluelist

import com.bramevio.whodidit.data.model.Clue
import com.bramevio.whodidit.ui.base.MvpView

interface ClueListView : MvpView {
    fun showLoading(loading: Boolean)
    fun showClues(clues: List<Clue>)
    fun updateClues(clues: List<Clue>)
    fun navigateToClueDetailPage(clue: Clue)
}
