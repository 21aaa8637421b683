/*
 * Calls the clue detail presenter makes to show a clue or return to rounds.
 */
package com.bramevio.whodidit.ui.cluedetail

import com.bramevio.whodidit.data.model.Clue
import com.bramevio.whodidit.ui.base.MvpView

interface ClueDetailView : MvpView {
    fun bindTextClueContent(clue: Clue)

    fun navigateToRounds()
}
