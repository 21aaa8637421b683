/*
 * Screen operations that AccusePresenter calls on its attached view and that AccuseFragment
 * implements.
 */
package com.bramevio.whodidit.ui.accuse

import com.bramevio.whodidit.data.model.AccuseInformation
import com.bramevio.whodidit.ui.base.MvpView

interface AccuseView: MvpView {
  fun showLoading(loading: Boolean)
  fun showHostLayout()
  fun showAccusationInformation(accuseInformation: AccuseInformation)
  fun navigateToAccuseList(accusedCharacter: String)
  fun showConfirmationPopup(remainingCount: String)
}
