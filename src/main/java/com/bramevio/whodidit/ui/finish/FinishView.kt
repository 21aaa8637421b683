/*
 * The callbacks the finish presenter uses to navigate home or share.
 */
package com.bramevio.whodidit.ui.finish

import com.bramevio.whodidit.ui.base.MvpView

interface FinishView : MvpView {
    fun navigateToWelcome()
    fun openShareSheet()
}
