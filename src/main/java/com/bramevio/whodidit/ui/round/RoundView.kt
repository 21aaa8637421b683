/*
 * Lists the calls RoundPresenter makes on the round screen, which RoundFragment implements. The
 * presenter sends the content only after all three of its loads finish.
 */
package com.bramevio.whodidit.ui.round

import com.bramevio.whodidit.data.model.CharacterScript
import com.bramevio.whodidit.data.model.RoundInformation
import com.bramevio.whodidit.ui.base.MvpView

interface RoundView : MvpView {

    fun showHostLayout()

    fun showCharacterScript(content: List<CharacterScript>)

    fun showStartAndEndText(roundInformation: RoundInformation)

    fun navigateToClueListing()

    fun showLoading(loading: Boolean)

    fun setNextRoundButtonText(roundButtonText: String)
}
