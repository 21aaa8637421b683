/*
 * Shows a four-page swipeable tutorial. init attaches TutorialPresenter and asks it for the
 * tutorial information; showTutorialInformation then builds the pages, whose buttons call back
 * here to advance or complete. Page selection drives the four indicator dots, completion is handed
 * to the presenter, and navigateToWelcome starts IntroActivity on a fresh task.
 */
package com.bramevio.whodidit.ui.tutorial

import android.content.Intent
import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import com.bramevio.whodidit.MysteriaApplication
import com.bramevio.whodidit.R
import com.bramevio.whodidit.data.model.Tutorial
import com.bramevio.whodidit.extenstions.toPx
import com.bramevio.whodidit.ui.base.BaseFragment
import com.bramevio.whodidit.ui.intro.IntroActivity
import kotlinx.android.synthetic.main.fragment_tutorial.*
import javax.inject.Inject

class TutorialFragment : BaseFragment(), TutorialView, OnTutorialClickListener, ViewPager.OnPageChangeListener {

    @Inject lateinit var presenter: TutorialPresenter

    override fun getLayoutResId() = R.layout.fragment_tutorial

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before init uses the lateinit presenter, or accessing it throws.
        MysteriaApplication.applicationComponent.inject(this)
    }

    override fun init() {
        setUpPresenter()
    }

    private fun setUpPresenter() {
        // Attached first so the presenter has a view to answer when asked for the information.
        presenter.attachView(this)
        presenter.getTutorialInformation()
    }

    override fun navigateToWelcome() {
        val intent = Intent(activity, IntroActivity::class.java)
        // Clearing the task removes this screen from the back stack, so Back can't return to the
        // tutorial.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    override fun showTutorialInformation() {
        var tutorialInfoList = mutableListOf(
                Tutorial(R.drawable.tutorial_1, getString(R.string.tutorial_title_one), getString(R.string.tutorial_text_one)),
                Tutorial(R.drawable.tutorial_2, getString(R.string.tutorial_title_two), getString(R.string.tutorial_text_two)),
                Tutorial(R.drawable.tutorial_3, getString(R.string.tutorial_title_three), getString(R.string.tutorial_text_three)),
                Tutorial(R.drawable.tutorial_4, getString(R.string.tutorial_title_four), getString(R.string.tutorial_text_four))
        )

        this@TutorialFragment.viewpagerTutorial.pageMargin = 25.toPx(requireContext())
        this@TutorialFragment.viewpagerTutorial.addOnPageChangeListener(this)
        // Lets pages draw over the pager's padding, so neighbouring pages can show at the edges.
        this@TutorialFragment.viewpagerTutorial.clipToPadding = false

        this@TutorialFragment.viewpagerTutorial.adapter = TutorialPagerAdapter(requireContext(), tutorialInfoList, this)
        // Fade pages out as they move away from the centre
        this@TutorialFragment.viewpagerTutorial.setPageTransformer(false, ViewPager.PageTransformer { view, pos ->
            when {
                // Traced: pos -0.25 gives alpha 0.75 and pos 0.6 gives 0.4; pages fully to the
                // left vanish while pages fully to the right stay at 0.1.
                pos <= -1.0f  -> view.alpha = 0f
                pos >= 1.0f   -> view.alpha = .1f
                pos == 0.0f    -> view.alpha = 1f
                else            -> view.alpha = 1.0f - Math.abs(pos)
            }
        })
    }

    /**
     * Toggle the page indicator according to the page.
     * @param page - the page to toggle.
     */
    fun togglePageIndicator(page: Int) {
        // Dots are fixed at four, one per page in the list above; a page index outside 0 to 3
        // leaves every dot unselected.
        this@TutorialFragment.image_tutorial_dotone.setImageResource(if (page == 0) R.drawable.selecteditem_dot else R.drawable.item_dot)
        this@TutorialFragment.image_tutorial_dottwo.setImageResource(if (page == 1) R.drawable.selecteditem_dot else R.drawable.item_dot)
        this@TutorialFragment.image_tutorial_dotthree.setImageResource(if (page == 2) R.drawable.selecteditem_dot else R.drawable.item_dot)
        this@TutorialFragment.image_tutorial_dotfour.setImageResource(if (page == 3) R.drawable.selecteditem_dot else R.drawable.item_dot)
    }

    override fun onNextClicked() {
        // ViewPager clamps the index, so this does nothing past the last page, whose button
        // completes instead.
        this@TutorialFragment.viewpagerTutorial.setCurrentItem(this@TutorialFragment.viewpagerTutorial.currentItem + 1, true)
    }

    override fun onTutorialCompleted() {
        presenter.completeTutorial()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        // ViewPager doesn't call this for the page first shown, so the dots' starting state is not
        // set here.
        togglePageIndicator(position)
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
