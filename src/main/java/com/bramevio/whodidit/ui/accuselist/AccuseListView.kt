/*
 * Screen actions the accuse-list presenter calls: button state, showing or refreshing characters,
 * and navigation.
 */
package com.bramevio.whodidit.ui.accuselist

import com.bramevio.whodidit.data.model.Character
import com.bramevio.whodidit.ui.base.MvpView

interface AccuseListView : MvpView {

    fun updateAccuseButton(enabled: Boolean, buttonText: String)

    fun showCurrentPlayers(characters: List<Character>)

    fun updateCurrentPlayers(characters: List<Character>)

    fun navigateAccuseMurdererPage()
}
