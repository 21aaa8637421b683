/*
 * Forwards an error message straight to the attached view.
 */
package com.bramevio.whodidit.ui.intro

import com.bramevio.whodidit.ui.base.BaseMvpPresenter

class IntroPresenter : BaseMvpPresenter<IntroView>() {

    fun showError(error: String) {
        view.showGameError(error)
    }
}
