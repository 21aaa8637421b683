/*
 * Contract the presenter uses to show host controls and the ranked vote results.
 */
package com.bramevio.whodidit.ui.accuseresults

import com.bramevio.whodidit.data.model.AccuseResult
import com.bramevio.whodidit.ui.base.MvpView

interface AccuseResultsView : MvpView {

  fun showHostLayout()

  fun showResults(accusedResults: List<AccuseResult>)

}
