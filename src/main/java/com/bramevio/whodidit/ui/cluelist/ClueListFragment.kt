/*
 * Shows the current theme's clues in a two-column grid and sends clicks through the presenter to
 * the detail page. init first injects dependencies from the hosting GameActivity, then attaches
 * the presenter and starts loading, then builds the grid. The presenter later calls showClues,
 * which asks it to listen for revealed clues, and each update from that listener is pushed into
 * the adapter.
 */
package com.bramevio.whodidit.ui.cluelist

import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bramevio.whodidit.R
import com.bramevio.whodidit.data.model.Clue
import com.bramevio.whodidit.extenstions.toPx
import com.bramevio.whodidit.ui.base.BaseActivity
import com.bramevio.whodidit.ui.base.BaseFragment
import com.bramevio.whodidit.ui.game.GameActivity
import com.bramevio.whodidit.ui.round.ClueDetailFragment
import com.bramevio.whodidit.util.GridSpacingItemDecoration
import javax.inject.Inject

class ClueListFragment : BaseFragment(), OnClueClickListener, ClueListView {

    @Inject lateinit var presenter: ClueListPresenter

    /**
     * Created with the fragment, not its view, so a rebuilt grid after returning from the back
     * stack reuses this adapter.
     */
    var clueAdapter = ClueAdapter(this)

    /**
     * Detaching also clears the presenter's subscriptions, so no result reaches this fragment
     * after its view is destroyed, also when the clue detail page puts it on the back stack.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

    override fun init() {
        (activity as GameActivity).gameComponent.inject(this)

        setUpToolbar()
        setUpPresenter()
        setUpClueListing()
    }

    fun setUpToolbar() {
        (activity as BaseActivity).setToolbarTitle(getString(R.string.title_clues))
    }

    fun setUpPresenter() {
        presenter.attachView(this)
        presenter.loadClues()
    }

    fun setUpClueListing() {
        val recyclerView = view!!.findViewById(R.id.recyclerClues) as RecyclerView
        recyclerView.layoutManager = GridLayoutManager(activity, 2)
        recyclerView.adapter = clueAdapter

        // Ten converted to pixels by toPx for this context, passed with the column count 2 to the
        // spacing decoration.
        val itemOffset = 10.toPx(requireContext())
        recyclerView.addItemDecoration(GridSpacingItemDecoration(2, itemOffset, true))
    }

    override fun showLoading(loading: Boolean) {
        val progressView = view!!.findViewById(R.id.progressClues) as ProgressBar
        progressView.visibility = if (loading) View.VISIBLE else View.GONE
    }

    override fun showClues(clues: List<Clue>) {
        val recyclerView = view!!.findViewById(R.id.recyclerClues) as RecyclerView
        recyclerView.visibility = View.VISIBLE

        // Starting the revealed-clue listener here means it runs only once the presenter holds a
        // clue list to mark.
        presenter.attachClueListListener()
    }

    override fun updateClues(clues: List<Clue>) {
        clueAdapter.updateContent(clues)
    }

    override fun navigateToClueDetailPage(clue: Clue) {
        // Replaces the list with the detail page and adds the change to the back stack, so Back
        // returns here; the four animations slide pages in and out in both directions.
        requireFragmentManager().beginTransaction().setReorderingAllowed(true)
                .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
                .replace(R.id.content_game, ClueDetailFragment.newInstance(clue))
                .addToBackStack(null)
        .commit()
    }

    /**
     * Only forwards the click; the presenter decides whether the clue may be opened.
     */
    override fun onClueClicked(clue: Clue) {
        presenter.openClueDetailPage(clue)
    }

    override fun getLayoutResId(): Int = R.layout.fragment_clue_list
}
