package com.bramevio.whodidit.ui.accuseresults

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.bramevio.whodidit.R
import com.bramevio.whodidit.data.model.AccuseResult
import com.bramevio.whodidit.extenstions.toPx
import com.bramevio.whodidit.ui.base.BaseFragment
import com.bramevio.whodidit.ui.base.DividerItemDecoration
import com.bramevio.whodidit.ui.game.GameActivity

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_accuse_results.*

class AccuseResultsFragment : BaseFragment(), AccuseResultsView {

  @Inject lateinit var presenter: AccuseResultsPresenter
  // The adapter is created with the fragment, so showResults can update it as soon as the
  // presenter responds.
  var accuseResultsAdapter = AccuseResultsAdapter()

  override fun getLayoutResId() = R.layout.fragment_accuse_results

  override fun init() {
    // The hosting activity must be a GameActivity. Injection must run before setUpPresenter,
    // because reading the lateinit presenter earlier would throw.
    (activity as GameActivity).gameComponent.inject(this)
    setUpPresenter()
    setUpRecyclerView()
  }

  /**
   * Attach the presenter to this view, set up the game information and load the characters
   */
  private fun setUpPresenter() {
    presenter.attachView(this)
    presenter.setGameInformation()
    presenter.loadCharacters()
  }

  /**
   * Set up Recycler view for accuse results
   */
  private fun setUpRecyclerView() {
    recyclerAcccuseResults.addItemDecoration(DividerItemDecoration().apply { setItemSpacing(1) })
    recyclerAcccuseResults.layoutManager = LinearLayoutManager(activity)
    recyclerAcccuseResults.adapter = accuseResultsAdapter
  }

  /**
   * Show host controls to advance to the next round to hosting device
   */
  override fun showHostLayout() {
    // This bottom padding is added only on the host device, where the next-round controls appear
    // over the list.
    recyclerAcccuseResults.setPadding(0, 0, 0, 90.toPx(requireContext()))
    layoutAccuseResults.visibility = View.VISIBLE
    buttonAccuseResultsNextRound.setActionButtonClickListener(View.OnClickListener {
      presenter.loadNextRound()
    })
  }

  /**
   * Display the final numbers for your round
   */
  override fun showResults(accusedResults: List<AccuseResult>) {
    accuseResultsAdapter.updateContent(accusedResults)
  }

}
