/*
 * Shows the introduction or reveal-murderer text as a list. Host players also get a next-round
 * panel and an audio toggle in the options menu. init sets up the list, then attaches the
 * presenter, which picks the layout and loads content; the results come back through the show
 * methods and setUpMediaPlayer. The flags audioEnabled, audioPrepared and audioPlaying drive
 * onPrepareOptionsMenu, and each change calls invalidateOptionsMenu so the menu is redrawn. Play
 * and stop go through presenter.toggleAudio, which logs analytics and then calls playAudio or
 * stopAudio.
 */
package com.bramevio.whodidit.ui.introduction

import android.media.MediaPlayer
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bramevio.whodidit.R
import com.bramevio.whodidit.data.model.Description
import com.bramevio.whodidit.extenstions.toPx
import com.bramevio.whodidit.ui.base.BaseFragment
import com.bramevio.whodidit.ui.base.DividerItemDecoration
import com.bramevio.whodidit.ui.common.ActionButton
import com.bramevio.whodidit.ui.common.DescriptionAdapter
import com.bramevio.whodidit.ui.common.RobotoTextView
import com.bramevio.whodidit.ui.game.GameActivity
import javax.inject.Inject

class IntroductionFragment : BaseFragment(), IntroductionView {

    @Inject
    lateinit var presenter: IntroductionPresenter

    /**
     * Created in setUpMediaPlayer and released in onDestroy.
     */
    var mediaPlayer: MediaPlayer? = null

    /**
     * audioPlaying sets the icon, audioPrepared sets whether the item is enabled, and audioEnabled
     * (true only for hosts) sets visibility and whether taps do anything.
     */
    var audioPlaying: Boolean = false
    var audioPrepared: Boolean = false
    var audioEnabled: Boolean = false

    override fun getLayoutResId(): Int {
        return R.layout.fragment_introduction
    }

    /**
     * The view must already exist, because setUpRecyclerView uses view!!. The adapter is set
     * before the presenter loads, so content always has a list to land in.
     */
    override fun init() {
        (activity as GameActivity).gameComponent.inject(this)

        setHasOptionsMenu(true)
        setUpRecyclerView()
        setUpPresenter()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        // Assumes the audio action is the first item in menu_introduction.
        val item = menu.getItem(0)
        if (item != null) {
            if (item.itemId == R.id.action_audio) {
                // Visibility is only ever switched on here; otherwise the item keeps whatever the
                // menu resource declares.
                if (audioEnabled) {
                    menu.getItem(0).setVisible(true)
                }
                // The item stays disabled until the async prepare completes.
                menu.getItem(0).isEnabled = audioPrepared
                // The icon shows what a tap will do: active while stopped, mute while playing.
                when (audioPlaying) {
                    false -> menu.getItem(0).setIcon(R.drawable.active)
                    true -> menu.getItem(0).setIcon(R.drawable.mute)
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_introduction, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Any item selection toggles audio when it is enabled. The current state is passed in so the
     * presenter chooses between start and stop.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (audioEnabled) {
            presenter.toggleAudio(audioPlaying)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        mediaPlayer?.apply { release() }
        presenter.detachView()
        super.onDestroy()
    }

    /**
     * attachView must come first, because setLayout and loadIntroductionInformation both call back
     * into the view.
     */
    private fun setUpPresenter() {
        presenter.attachView(this)
        presenter.setLayout()
        presenter.loadIntroductionInformation()
    }

    private fun setUpRecyclerView() {
        val recyclerView = view!!.findViewById<RecyclerView>(R.id.recyclerIntroduction)
        val layoutManager = LinearLayoutManager(activity)
        recyclerView.layoutManager = layoutManager
        val itemDecoration = DividerItemDecoration()
        itemDecoration.setItemSpacing(10)
        recyclerView.addItemDecoration(itemDecoration)
        // descriptionAdapter is initialised where it is declared, during construction, so it
        // already exists here.
        recyclerView.adapter = descriptionAdapter
    }

    // View methods

    override fun setUpMediaPlayer(audioUrl: String) {
        mediaPlayer = MediaPlayer()
        mediaPlayer?.setDataSource(audioUrl)
        // prepareAsync returns at once; the prepared listener later sets audioPrepared.
        mediaPlayer?.prepareAsync()

        // When playback ends audioPlaying is still true, so toggleAudio logs Stop and calls
        // stopAudio, which resets the icon to active.
        mediaPlayer?.setOnCompletionListener {
            mediaPlayer?.apply {
                presenter.toggleAudio(audioPlaying)
            }
        }

        mediaPlayer?.setOnPreparedListener {
            mediaPlayer?.apply {
                // Once this is set, the menu redraw enables the audio item.
                audioPrepared = true
                activity!!.invalidateOptionsMenu()
            }
        }
    }

    override fun showHostLayout() {
        activity!!.invalidateOptionsMenu()

        val recyclerView = view!!.findViewById<RecyclerView>(R.id.recyclerIntroduction)
        // The list gets more padding at the bottom (90) than on the other sides (15).
        recyclerView.setPadding(15.toPx(context!!), 15.toPx(context!!), 15.toPx(context!!), 90.toPx(context!!))

        val textRoundBulletin = view!!.findViewById<RobotoTextView>(R.id.textRoundBulletin)
        textRoundBulletin.text = getString(R.string.introduction_audio_text)

        val layoutRoundHost = view!!.findViewById<FrameLayout>(R.id.layoutRoundHost)
        layoutRoundHost.visibility = View.VISIBLE
        val buttonNextRound = view!!.findViewById<ActionButton>(R.id.buttonNextRound)
        // The click goes through the presenter, which advances the game round.
        buttonNextRound.setActionButtonClickListener(View.OnClickListener {
            presenter.nextRound()
        })
    }

    override fun showIntroductionContent(content: List<Description>) {
        val buttonNextRound = view!!.findViewById<ActionButton>(R.id.buttonNextRound)
        // The same button is relabelled depending on which kind of content arrived.
        buttonNextRound.setActionButtonText("Next Round")

        descriptionAdapter.updateContent(content)
    }

    override fun showRevealMurdererContent(content: List<Description>) {
        val buttonNextRound = view!!.findViewById<ActionButton>(R.id.buttonNextRound)
        buttonNextRound.setActionButtonText("Finish Game")

        descriptionAdapter.updateContent(content)
    }

    override fun showAudioIcon(show: Boolean) {
        audioEnabled = show
        activity!!.invalidateOptionsMenu()
    }

    override fun playAudio() {
        // Before preparation finishes, a play request is ignored and audioPlaying stays false, so
        // the icon does not change.
        if (audioPrepared) {
            audioPlaying = true

            mediaPlayer?.apply {
                start()
            }
            activity!!.invalidateOptionsMenu()
        }
    }

    override fun stopAudio() {
        audioPlaying = false
        mediaPlayer?.apply {
            // pause, not stop, so the next start resumes from the same position.
            pause()
        }
        activity!!.invalidateOptionsMenu()
    }

    override fun navigateToRoundPage() {
        (activity as GameActivity).openFragment(R.id.nav_round)
    }

    val descriptionAdapter = DescriptionAdapter()
}
