/*
 * Callbacks PrivacyPresenter uses to set the reporting switch and close the popup.
 */
package com.bramevio.whodidit.ui.privacy

import com.bramevio.whodidit.ui.base.MvpView

interface PrivacyView : MvpView {
    fun setReportingState(enabled: Boolean)
    fun dismissPrivacyPopup()
}
