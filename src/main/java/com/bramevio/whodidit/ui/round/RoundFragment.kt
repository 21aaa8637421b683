/*
 * Shows one game round: a list of character script entries, the start and finish text and, for the
 * host only, a next-round button. Dagger injects the RoundPresenter from the GameActivity
 * component. The fragment attaches itself as the presenter's view and passes clue reveals and
 * button taps to it, while the presenter pushes content back through RoundView. The presenter is
 * detached in onDestroy, which drops any loads still pending.
 */
package com.bramevio.whodidit.ui.round

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bramevio.whodidit.R
import com.bramevio.whodidit.data.model.CharacterScript
import com.bramevio.whodidit.data.model.RoundInformation
import com.bramevio.whodidit.extenstions.toPx
import com.bramevio.whodidit.ui.base.BaseFragment
import com.bramevio.whodidit.ui.base.DividerItemDecoration
import com.bramevio.whodidit.ui.game.GameActivity
import kotlinx.android.synthetic.main.fragment_round.*
import javax.inject.Inject

class RoundFragment : BaseFragment(), RoundView, OnClueRevealedListener {

    @Inject lateinit var presenter: RoundPresenter

    /**
     * Created with this fragment as its OnClueRevealedListener, so clue taps in the list rows
     * reach onClueRevealed and from there the presenter.
     */
    var roundAdapter = RoundAdapter(this)

    override fun getLayoutResId(): Int = R.layout.fragment_round

    override fun init() {
        (activity as GameActivity).gameComponent.inject(this)
        setUpRecyclerView()
        setUpPresenter()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    fun setUpPresenter() {
        presenter.attachView(this)
        presenter.setGameInformation()
    }

    fun setUpRecyclerView() {
        recyclerRound.layoutManager = LinearLayoutManager(activity)
        recyclerRound.adapter = roundAdapter
        recyclerRound.addItemDecoration(DividerItemDecoration())
    }

    override fun showHostLayout() {
        // Larger bottom padding keeps the list clear of the host controls
        recyclerRound.setPadding(15.toPx(requireContext()),
                15.toPx(requireContext()),
                15.toPx(requireContext()),
                90.toPx(requireContext()))

        layoutRoundHost.visibility = View.VISIBLE

        buttonNextRound.setActionButtonClickListener(View.OnClickListener {
            presenter.nextRound()
        })
    }

    override fun showCharacterScript(content: List<CharacterScript>) {
        roundAdapter.updateContent(content)
    }

    override fun showStartAndEndText(roundInformation: RoundInformation) {
        textPlayerStarting.text = roundInformation.startText
        textPlayerFinishing.text = roundInformation.finishText
        // Hides the finishing line when finishText is null or blank, so an empty line takes no
        // space.
        textPlayerFinishing.visibility = if (textPlayerFinishing.text.isNullOrBlank()) View.GONE else View.VISIBLE

    }

    override fun navigateToClueListing() {
        (activity as GameActivity).openFragment(R.id.nav_clues)
    }

    override fun onClueRevealed(clueId: String) {
        presenter.clueRevealed(clueId)
    }

    override fun onViewCluesClicked() {
        presenter.loadClueListingPage()
    }

    override fun showLoading(loading: Boolean) {
        buttonNextRound.setActionButtonLoading(loading)
    }

    override fun setNextRoundButtonText(roundButtonText: String) {
        buttonNextRound.setActionButtonText(roundButtonText)
    }
}
