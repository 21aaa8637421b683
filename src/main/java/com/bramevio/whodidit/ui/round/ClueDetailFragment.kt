/*
 * Shows one clue taken from the fragment arguments: its title in the toolbar, its image, its text,
 * and a button that returns to the round list. init first injects the presenter from the hosting
 * GameActivity's component, then reads the clue from the bundle, and only then attaches the view
 * and hands the clue to the presenter. bindTextClueContent and navigateToRounds are this
 * fragment's ClueDetailView implementations.
 */
package com.bramevio.whodidit.ui.round

import android.os.Bundle
import android.widget.TextView

import com.squareup.picasso.Picasso
import com.bramevio.whodidit.R
import com.bramevio.whodidit.data.model.Clue
import com.bramevio.whodidit.ui.base.BaseActivity
import com.bramevio.whodidit.ui.base.BaseFragment
import com.bramevio.whodidit.ui.cluedetail.ClueDetailPresenter
import com.bramevio.whodidit.ui.cluedetail.ClueDetailView
import com.bramevio.whodidit.ui.common.ActionButton
import com.bramevio.whodidit.ui.common.SquareImageView
import com.bramevio.whodidit.ui.game.GameActivity

import javax.inject.Inject

class ClueDetailFragment : BaseFragment(), ClueDetailView {

    @Inject
    lateinit var presenter: ClueDetailPresenter

    lateinit var clue: Clue

    override fun init() {
        (activity as GameActivity).gameComponent.inject(this)
        // Must run before setUpPresenter, because setContent reads the lateinit clue. If the
        // bundle holds no clue, the property is never set and that read throws
        // UninitializedPropertyAccessException.
        getBundleData()
        setUpPresenter()
    }

    fun getBundleData() {
        val clue = requireArguments().getSerializable(BUNDLE_CLUE)
        if (clue != null) {
            // Any stored value that is not a Clue fails this cast with a ClassCastException.
            this.clue = clue as Clue
        }
    }

    fun setUpPresenter() {
        presenter.attachView(this)
        presenter.setContent(clue)
    }

    override fun bindTextClueContent(clue: Clue) {
        (activity as BaseActivity).setToolbarTitle(clue.title)
        // The image is scaled to 450 by 450 pixels before it is placed in the square image view.
        Picasso.with(activity).load(clue.image).resize(450, 450).into(requireView().findViewById<SquareImageView>(R.id.imageClueDetailImage))
        val clueContent: TextView = requireView().findViewById(R.id.textClueDetailDescription)
        clueContent.text = clue.text
        requireView().findViewById<ActionButton>(R.id.buttonReturnToRound)
            .setActionButtonClickListener {
                // The button goes through the presenter rather than calling navigateToRounds
                // directly.
                presenter.loadRoundsPage()
            }
    }

    override fun navigateToRounds() {
        (activity as GameActivity).openFragment(R.id.nav_round)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_clue
    }

    companion object {
        const val BUNDLE_CLUE = "BUNDLE_CLUE"
        /**
         * Stores the clue under BUNDLE_CLUE, the key getBundleData reads back, so Clue must be
         * Serializable.
         */
        fun newInstance(clue: Clue): ClueDetailFragment {
            val fragment = ClueDetailFragment()
            val args = Bundle()
            args.putSerializable(BUNDLE_CLUE, clue)
            fragment.arguments = args
            return fragment
        }
    }
}
