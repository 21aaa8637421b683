/*
 * Loads the selected theme's clues, keeps them sorted in clues, and marks each as revealed from a
 * live stream of revealed-clue snapshots. loadClues must run first: its result reaches the view's
 * showClues, which calls attachClueListListener, and then any pending sticky ClueRevealedEvent
 * opens that clue's page. All subscriptions share one CompositeSubscription, which detachView
 * clears.
 */
package com.bramevio.whodidit.ui.cluelist

import com.google.firebase.database.DataSnapshot
import com.bramevio.whodidit.data.DataManager
import com.bramevio.whodidit.data.GameManager
import com.bramevio.whodidit.data.model.Clue
import com.bramevio.whodidit.data.model.ClueRevealedEvent
import com.bramevio.whodidit.ui.base.BaseMvpPresenter
import com.bramevio.whodidit.util.AnalyticsManager
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import rx.android.schedulers.AndroidSchedulers
import rx.lang.kotlin.FunctionSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import timber.log.Timber

class ClueListPresenter @Inject constructor(val dataManager: DataManager, val gameManager: GameManager, val analyticsManager: AnalyticsManager) : BaseMvpPresenter<ClueListView>() {

    /**
     * Cleared rather than unsubscribed, so the same container still accepts subscriptions after
     * the view attaches again.
     */
    val subscription = CompositeSubscription()

    var clues = listOf<Clue>()

    init {
        // Runs once per presenter instance, not on each attach.
        analyticsManager.sendScreen("Clues")
    }

    override fun detachView() {
        super.detachView()
        subscription.clear()
    }

    fun loadClues() {
        view.showLoading(true)

        // The ids are the keys of the selected theme child's clue map; their order does not matter
        // because results are sorted.
        subscription.add(dataManager.loadClues(gameManager.theme.getSelectedThemeChild().clues.keys.toList())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FunctionSubscriber<List<Clue>>()
                        .onNext {
                            if (isViewAttached) {

                                clues = it.sorted()

                                view.showClues(clues)
                                checkForClueEvent()
                            }
                        }
                        .onError {
                            if (isViewAttached) {
                                // Loading is hidden only on failure; on success it stays until the
                                // revealed-clue listener delivers its first update.
                                view.showLoading(false)
                            }
                        })
        )
    }

    fun checkForClueEvent() {
        // A sticky event is still seen if it was posted before this screen existed; removing it
        // afterwards makes it open a page only once.
        if (EventBus.getDefault().getStickyEvent(ClueRevealedEvent::class.java) != null) {
            val clueId = EventBus.getDefault().getStickyEvent(ClueRevealedEvent::class.java).clueId
            loadClue(clueId)
            EventBus.getDefault().removeStickyEvent(ClueRevealedEvent::class.java)
        }
    }

    fun loadClue(clueId: String) {
        // A blank id starts no load, so no navigation happens.
        if (clueId.isNotBlank()) {
            subscription.add(dataManager.loadClue(clueId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(FunctionSubscriber<Clue>()
                            .onNext { view.navigateToClueDetailPage(it) }
                            .onError { Timber.e(it.toString()) }
                    )
            )
        }
    }

    fun attachClueListListener() {
        subscription.add(dataManager.getRevealedCluesListener()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FunctionSubscriber<DataSnapshot>()
                        .onNext {
                            // Revealed ids are the snapshot's child keys, and every clue's flag is
                            // overwritten, so a clue missing from the snapshot becomes locked
                            // again.
                            val revealedClues = it.children.map { it.key }

                            for (clue in clues) {
                                clue.isRevealed = revealedClues.contains(clue.id)
                            }

                            if (isViewAttached) {

                                clues = clues.sorted()

                                view.updateClues(clues)
                                view.showLoading(false)
                            }
                        }
                        .onError { if (isViewAttached) view.showLoading(false) }
                        .onCompleted { })
        )
    }

    fun openClueDetailPage(clue: Clue) {
        // Locked clues are ignored here as well as in the adapter.
        if (clue.isRevealed) {
            view.navigateToClueDetailPage(clue)
        }
    }
}
