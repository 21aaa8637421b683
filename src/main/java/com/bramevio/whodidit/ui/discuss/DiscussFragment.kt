/*
 * Shows the discussion step of a round: it injects its presenter from the game activity's
 * component, binds a one-item round list, and then lets the presenter decide what appears through
 * the view callbacks. The next-round button only gets a click handler when the presenter calls
 * showHostLayout. Its loading state is switched on and off through showLoading.
 */
package com.bramevio.whodidit.ui.discuss

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bramevio.whodidit.R
import com.bramevio.whodidit.data.model.CharacterScript
import com.bramevio.whodidit.ui.base.BaseFragment
import com.bramevio.whodidit.ui.base.DividerItemDecoration
import com.bramevio.whodidit.ui.common.ActionButton
import com.bramevio.whodidit.ui.common.RobotoTextView
import com.bramevio.whodidit.ui.game.GameActivity
import com.bramevio.whodidit.ui.round.RoundAdapter
import javax.inject.Inject

class DiscussFragment : BaseFragment(), DiscussView {

  @Inject
  lateinit var presenter: DiscussPresenter

  var roundAdapter = RoundAdapter(null)

  override fun getLayoutResId(): Int = R.layout.fragment_discuss

  /**
   * Order matters here: injection must happen before the presenter is touched, and the adapter
   * must be bound before the presenter pushes content into it. The cast throws a
   * ClassCastException if the hosting activity is not a GameActivity.
   */
  override fun init() {
    (activity as GameActivity).gameComponent.inject(this)
    setUpRecyclerView()
    setUpPresenter()
  }

  /**
   * Detaching clears the presenter's subscriptions, so no pending result is delivered to this
   * fragment after it is destroyed.
   */
  override fun onDestroy() {
    super.onDestroy()
    presenter.detachView()
  }

  fun setUpPresenter() {
    presenter.attachView(this)
    presenter.setGameInformation()
    presenter.loadCharacterAccusation()
  }

  fun setUpRecyclerView() {
    // The view!! calls throughout assume the fragment's view already exists when init and the
    // callbacks run.
    val recyclerView = view!!.findViewById<RecyclerView>(R.id.recyclerDiscuss)
    recyclerView.layoutManager = LinearLayoutManager(activity)
    recyclerView.adapter = roundAdapter
    recyclerView.addItemDecoration(DividerItemDecoration())
  }

  override fun showHostLayout() {
    val layout = view!!.findViewById<FrameLayout>(R.id.layoutDiscussHost)
    layout.visibility = View.VISIBLE

    val nextRoundButton = view!!.findViewById<ActionButton>(R.id.buttonDiscussNextRound)
    nextRoundButton.setActionButtonClickListener {
      presenter.nextRound()
    }
  }

  override fun showHeaderText() {
    val textView = view!!.findViewById<RobotoTextView>(R.id.textDiscussStarting)
    textView.text = getString(R.string.discuss_order_title)
  }

  override fun showDiscussInformation(discussInformation: CharacterScript) {
    // This replaces the whole list with a single entry rather than appending to it.
    roundAdapter.updateContent(listOf(discussInformation))
  }

  override fun showLoading(loading: Boolean) {
    val nextRoundButton = view!!.findViewById<ActionButton>(R.id.buttonDiscussNextRound)
    nextRoundButton.setActionButtonLoading(loading)
  }
}
