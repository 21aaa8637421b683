/*
 * The intro presenter calls back through this to show errors.
 */
package com.bramevio.whodidit.ui.intro

import com.bramevio.whodidit.ui.base.MvpView

interface IntroView : MvpView {

    fun showGameError(error: String)
}
