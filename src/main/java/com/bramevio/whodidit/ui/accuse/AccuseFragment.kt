/*
 * Shows the accusation screen. It injects its presenter from the hosting GameActivity's component,
 * attaches itself as the presenter's view, and fills a list with the card the presenter builds.
 * Card button presses come back through OnAccuseClickListener and go to the presenter, which may
 * ask this fragment to open the accuse list. Hosts also get a next-round button, and pressing it
 * may bring up a confirmation dialog before the round is skipped.
 */
package com.bramevio.whodidit.ui.accuse

import android.app.AlertDialog
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bramevio.whodidit.R
import com.bramevio.whodidit.data.model.AccuseInformation
import com.bramevio.whodidit.ui.accuselist.AccuseListFragment
import com.bramevio.whodidit.ui.base.BaseFragment
import com.bramevio.whodidit.ui.base.DividerItemDecoration
import com.bramevio.whodidit.ui.common.ActionButton
import com.bramevio.whodidit.ui.game.GameActivity

import javax.inject.Inject

class AccuseFragment : BaseFragment(), AccuseView, OnAccuseClickListener {
  override fun showLoading(loading: Boolean) {
    // No loading indicator on this screen
  }

  @Inject lateinit var presenter: AccusePresenter
  /**
   * Created with this fragment as the listener, so card presses arrive in onAccusedClicked below.
   */
  var accuseAdapter: AccuseAdapter = AccuseAdapter(this)

  /**
   * Injection must run first because setUpPresenter uses the lateinit presenter. The adapter is
   * attached after the load starts, but load results are delivered later on the main thread.
   */
  override fun init() {
    (activity as GameActivity).gameComponent.inject(this)
    setUpPresenter()
    setUpRecyclerView()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Detaching also clears the presenter's subscriptions, so pending loads stop reporting to this
    // destroyed view.
    presenter.detachView()
  }

  private fun setUpPresenter() {
    presenter.attachView(this)
    presenter.setGameLayout()
    presenter.loadCharacterAccusation()
  }

  private fun setUpRecyclerView() {
    val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerAccuse)
    val layoutManager = LinearLayoutManager(activity)
    recyclerView.layoutManager = layoutManager
    recyclerView.adapter = accuseAdapter
    recyclerView.addItemDecoration(DividerItemDecoration())
  }

  override fun showHostLayout() {
    val hostLayout = requireView().findViewById<FrameLayout>(R.id.layoutAccuseHost)
    hostLayout.visibility = View.VISIBLE
    requireView().findViewById<ActionButton>(R.id.buttonAccuseNextRound)
      .setActionButtonClickListener(View.OnClickListener { presenter.changeRound() })
  }

  override fun showAccusationInformation(accuseInformation: AccuseInformation) {
    accuseAdapter.updateContent(listOf(accuseInformation))
  }

    /**
     * The negative button has no listener, so cancelling only closes the dialog. The positive
     * button passes the same count string back to the presenter, which sends it to analytics and
     * advances the round.
     */
    override fun showConfirmationPopup(remainingCount: String) {
        val alertDialogBuilder = AlertDialog.Builder(activity)
        alertDialogBuilder
            .setTitle(getString(R.string.dialog_accuse_confirm_title))
            .setMessage(getString(R.string.dialog_accuse_confirm_text))
            .setNegativeButton(getString(R.string.dialog_accuse_cancel_text), null)
            .setPositiveButton(getString(R.string.dialog_accuse_continue_text)) { dialogInterface, i ->
                presenter.skipToNextRound(remainingCount)
            }
            .show()
    }

    /**
     * Replaces the game content container and adds the transaction to the back stack, so Back
     * returns to this screen with the reverse animations.
     */
    override fun navigateToAccuseList(accusedCharacter: String) {
    requireActivity()
      .supportFragmentManager
      .beginTransaction()
      .setCustomAnimations(
        R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left,
        R.anim.exit_to_right
      ).replace(
        R.id.content_game,
        AccuseListFragment.newInstance(accusedCharacter)
      ).addToBackStack(null).commit()
  }

  override fun onAccusedClicked() {
    presenter.loadAccuseListPage()
  }

  override fun getLayoutResId(): Int {
    return R.layout.fragment_accuse
  }
}
