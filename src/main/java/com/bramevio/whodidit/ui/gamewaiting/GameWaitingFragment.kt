/*
 * Shows the lobby of a game before it starts: its token, the characters already taken, and for the
 * host an invite button, a start button and extra bottom padding. On init the fragment takes its
 * presenter from the hosting GameActivity's component, attaches itself as the view, and asks the
 * presenter to set the game and load characters. The GameWaitingView overrides render what the
 * presenter reports, and showTakenPlayers also makes the presenter start listening for changes to
 * the character list. Resetting a player goes through a confirmation dialog, then a success or
 * error dialog.
 */
package com.bramevio.whodidit.ui.gamewaiting

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bramevio.whodidit.R
import com.bramevio.whodidit.data.model.Character
import com.bramevio.whodidit.data.model.Game
import com.bramevio.whodidit.data.model.Theme
import com.bramevio.whodidit.extenstions.formatDateWithYear
import com.bramevio.whodidit.extenstions.formatTime
import com.bramevio.whodidit.extenstions.toPx
import com.bramevio.whodidit.ui.base.BaseFragment
import com.bramevio.whodidit.ui.base.DividerItemDecoration
import com.bramevio.whodidit.ui.common.ActionButton
import com.bramevio.whodidit.ui.game.GameActivity
import java.util.Date
import javax.inject.Inject
import timber.log.Timber

class GameWaitingFragment: BaseFragment(), GameWaitingView {

    /**
     * Created with the fragment rather than in setUpRecyclerView, so adapter calls made during
     * setUpPresenter find an instance even though the RecyclerView is wired after it.
     */
    var gameWaitingAdapter: GameWaitingAdapter = GameWaitingAdapter()

    @Inject lateinit var presenter: GameWaitingPresenter

    override fun getLayoutResId(): Int {
        return R.layout.fragment_game_waiting
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with attachView in setUpPresenter.
        presenter.detachView()
    }

    override fun init() {
        (activity as GameActivity).gameComponent.inject(this)

        // Runs after injection because presenter is lateinit and reading it earlier throws
        // UninitializedPropertyAccessException. The cast above throws ClassCastException unless
        // the host activity is a GameActivity.
        setUpPresenter()
        setUpRecyclerView()
    }

    fun setUpPresenter() {
        // The view is attached before setGame and loadCharacters, so any callback they trigger
        // reaches this fragment.
        presenter.attachView(this)
        presenter.setGame()
        presenter.loadCharacters()
    }

    fun setUpRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.recyclerGameWaiting).apply {
            adapter = gameWaitingAdapter
            layoutManager = LinearLayoutManager(activity)
            val dividerItemDecoration = DividerItemDecoration().apply {
                setItemSpacing(8)
            }
            addItemDecoration(dividerItemDecoration)
            isNestedScrollingEnabled = false
        }
    }

    override fun bindView(game: Game) {
        requireView().findViewById<TextView>(R.id.textGameWaitingToken).text = game.token

        requireView().findViewById<ActionButton>(R.id.buttonInvitePlayers).apply {
            setActionButtonClickListener(View.OnClickListener{
                presenter.shareGame()
            })
        }

        requireView().findViewById<ActionButton>(R.id.buttonStartGame).apply {
            // The start button begins disabled; only updateStartButton turns it on.
            setActionButtonEnabled(false)
            setActionButtonClickListener(View.OnClickListener{
                presenter.startGame()
            })
        }
    }

    override fun showHostLayout() {
        requireView().findViewById<NestedScrollView>(R.id.scrollGameWaiting).apply {
            // Only the bottom gets padding, 90 converted with toPx; the other three sides become
            // 0.
            setPadding(0.toPx(requireContext()), 0.toPx(requireContext()), 0.toPx(requireContext()), 90.toPx(requireContext()))
        }
        requireView().findViewById<FrameLayout>(R.id.layoutGameWaiting).visibility = View.VISIBLE
        requireView().findViewById<CardView>(R.id.layoutInvitePlayers).visibility = View.VISIBLE
        requireView().findViewById<FrameLayout>(R.id.layoutGameWaitingHost).visibility = View.VISIBLE
        requireView().findViewById<ActionButton>(R.id.buttonInvitePlayers).visibility = View.VISIBLE
        // Registers the same startGame listener as bindView, so the button is wired whichever of
        // the two methods has run.
        requireView().findViewById<ActionButton>(R.id.buttonStartGame).apply {
            setActionButtonClickListener(View.OnClickListener{
                presenter.startGame()
            })
        }
    }

    override fun updateStartButton(enabled: Boolean) {
        requireView().findViewById<ActionButton>(R.id.buttonStartGame).setActionButtonEnabled(enabled)
    }

    override fun showTakenPlayers(takenCharacters: List<Character>, isHost: Boolean) {
        gameWaitingAdapter.apply {
            // Hands the adapter the host flag and a callback, so a row's removal request goes to
            // presenter.removePlayer.
            setPlayerAsHost(isHost){character -> presenter.removePlayer(character)}
            setContent(takenCharacters)
        }
        // The listener is attached only after the adapter holds its first list, so later
        // updateTakenPlayers calls refresh existing content.
        presenter.attachCharacterListListener()
    }

    override fun updateTakenPlayers(takenCharacters: List<Character>, takenCount: Int) {
        // The count shows as a bracketed fraction with a leading space: takenCount 3 and a list of
        // 5 gives " (3/5)".
        requireView().findViewById<TextView>(R.id.textGameWaitingTakenCount).text = " (${takenCount}/${takenCharacters.size})"
        for(character in takenCharacters){
            Timber.d("Taken Character Name is ${character.name}")
        }
        Timber.d("Taken Character Size is  ${takenCharacters.size}")
        // Uses updateContent rather than setContent, keeping the host flag and removal callback
        // set in showTakenPlayers.
        gameWaitingAdapter.updateContent(takenCharacters)
    }

    override fun showRemovePlayerDialog(character: Character) {
        AlertDialog.Builder(activity)
            .setTitle("Reset Player?")
            .setMessage("Are you sure you want to reset this character selection?")
            .setNegativeButton("No") { dialog, which ->
                dialog.dismiss()
            }
            .setPositiveButton("Yes") { dialog, which ->
                presenter.confirmRemovePlayer(character)
                // Both reset dialogs confirm through confirmRemovePlayer; they differ only in the
                // message text, and "No" just dismisses.
                dialog.dismiss()
            }.create()
            .show()
    }

    override fun showRemoveYourPlayerDialog(character: Character) {
        AlertDialog.Builder(activity)
            .setTitle("Reset Player?")
            .setMessage("Are you sure you want to reset your character selection?")
            .setNegativeButton("No") { dialog, which ->
                dialog.dismiss()
            }
            .setPositiveButton("Yes") { dialog, which ->
                presenter.confirmRemovePlayer(character)
                dialog.dismiss()
            }.create()
            .show()
    }

    /**
     * Only has an Ok button, which just dismisses the dialog.
     */
    override fun showRemovePlayerSuccessfullDialog() {
        AlertDialog.Builder(activity)
            .setTitle("Player Reset")
            .setMessage("The player’s character selection was reset")
            .setPositiveButton("Ok") { dialog, which ->
                dialog.dismiss()
            }.create()
            .show()
    }

    /**
     * Only has an Ok button, so retrying is left to the user.
     */
    override fun showRemovePlayerErrorDialog() {
        AlertDialog.Builder(activity)
            .setTitle("Player Reset Error")
            .setMessage("Unable to reset player. Please try again")
            .setPositiveButton("Ok") { dialog, which ->
                dialog.dismiss()
            }.create()
            .show()
    }

    override fun openShareSheet(game: Game, theme: Theme) {
        var shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            // game.time is multiplied by 1000 to get the milliseconds Date expects, so a time of
            // 60 gives Date(60000), one minute after the epoch.
            val gameDate = Date(game.time * 1000)
            val text = getString(
                R.string.gamewaiting_intent_share_text,
                game.name,
                theme.name,
                gameDate.formatDateWithYear(),
                gameDate.formatTime(),
                game.location,
                game.token
            )
            putExtra(
                Intent.EXTRA_TEXT,
                text
            )
        }
        // A chooser lets the user pick the sharing app each time, titled from a string resource.
        startActivity(Intent.createChooser(shareIntent, getString(R.string.gamewaiting_intent_shareusing_title)))
    }

    /**
     * Loading is shown on the start button only, through setActionButtonLoading.
     */
    override fun showLoading(loading: Boolean) {
        requireView().findViewById<ActionButton>(R.id.buttonStartGame).apply {
            setActionButtonLoading(loading)
        }
    }


}
