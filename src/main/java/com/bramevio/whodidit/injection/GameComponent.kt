/*
 * Dagger graph that lives for one game: it builds on ApplicationComponent through a component
 * dependency, adds GameModule's GameManager, and injects the in-game activity and fragments.
 * Because of @GameScope, all screens injected from one GameComponent instance share a single
 * GameManager, while building a new component yields a new one. Everything else it injects must
 * come from ApplicationComponent's provision methods.
 */
package com.bramevio.whodidit.injection

import com.bramevio.whodidit.data.GameManager
import com.bramevio.whodidit.ui.accuse.AccuseFragment
import com.bramevio.whodidit.ui.accuselist.AccuseListFragment
import com.bramevio.whodidit.ui.accuseresults.AccuseResultsFragment
import com.bramevio.whodidit.ui.bottomsheet.BottomSheetFragment
import com.bramevio.whodidit.ui.cluelist.ClueListFragment
import com.bramevio.whodidit.ui.discuss.DiscussFragment
import com.bramevio.whodidit.ui.game.GameActivity
import com.bramevio.whodidit.ui.gamesettings.GameSettingsFragment
import com.bramevio.whodidit.ui.gamewaiting.GameWaitingFragment
import com.bramevio.whodidit.ui.introduction.IntroductionFragment
import com.bramevio.whodidit.ui.note.NoteDialogFragment
import com.bramevio.whodidit.ui.round.ClueDetailFragment
import com.bramevio.whodidit.ui.round.NoteListFragment
import com.bramevio.whodidit.ui.round.RoundFragment

import dagger.Component

@GameScope
@Component(dependencies = arrayOf(ApplicationComponent::class), modules = arrayOf(GameModule::class))
interface GameComponent {

    fun inject(gameActivity: GameActivity)

    fun inject(gameWaitingFragment: GameWaitingFragment)

    fun inject(introductionFragment: IntroductionFragment)

    fun inject(roundFragment: RoundFragment)

    fun inject(clueDetailFragment: ClueDetailFragment)

    fun inject(discussFragment: DiscussFragment)

    fun inject(accuseFragment: AccuseFragment)

    fun inject(accuseListFragment: AccuseListFragment)

    fun inject(accuseResultsFragment: AccuseResultsFragment)

    fun inject(bottomSheetFragment: BottomSheetFragment)

    fun inject(noteListFragment: NoteListFragment)

    fun inject(noteDialogFragment: NoteDialogFragment)

    fun inject(clueListFragment: ClueListFragment)

    fun inject(gameSettingsFragment: GameSettingsFragment)

    /**
     * Exposes the scoped GameManager to code that holds the component without being injected.
     */
    fun gameManager(): GameManager

}
