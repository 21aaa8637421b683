/*
 * Callbacks BottomSheetPresenter uses to drive the menu: labels, confirmation popups, mail and
 * navigation.
 */
package com.bramevio.whodidit.ui.bottomsheet

import com.bramevio.whodidit.ui.base.MvpView

interface BottomSheetView: MvpView {

    fun setContent(isHost: Boolean)

    fun showFeedbackSheet()

    fun showLeavePopup()

    fun showCancelPopup()

    fun navigateToSettings()

    fun navigateToWelcome()

}
