/*
 * Callbacks the discussion presenter uses to show host controls, the header, the prompt and
 * loading state.
 */
package com.bramevio.whodidit.ui.discuss

import com.bramevio.whodidit.data.model.CharacterScript
import com.bramevio.whodidit.ui.base.MvpView

interface DiscussView : MvpView {
  fun showHostLayout()

  fun showHeaderText()

  fun showDiscussInformation(discussInformation: CharacterScript)

  fun showLoading(loading: Boolean)
}
