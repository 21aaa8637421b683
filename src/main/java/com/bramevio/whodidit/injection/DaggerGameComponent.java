/*
 * Builds presenters for the game screens and hands each activity or fragment its presenter through
 * that view's members injector. A Builder collects a GameModule and an ApplicationComponent, and
 * build() refuses to continue without either one. initialize then stores the application component
 * and wraps the GameModule factory in DoubleCheck, so all callers of one component share a single
 * GameManager. Each inject call creates a fresh presenter, which in turn gets a fresh DataManager
 * and DeviceManager. Application-level objects such as the analytics manager come from the
 * ApplicationComponent and are null-checked every time they are read.
 */
package com.bramevio.whodidit.injection;

import com.bramevio.whodidit.DeviceManager;
import com.bramevio.whodidit.data.DataManager;
import com.bramevio.whodidit.data.GameManager;
import com.bramevio.whodidit.ui.accuse.AccuseFragment;
import com.bramevio.whodidit.ui.accuse.AccuseFragment_MembersInjector;
import com.bramevio.whodidit.ui.accuse.AccusePresenter;
import com.bramevio.whodidit.ui.accuselist.AccuseListFragment;
import com.bramevio.whodidit.ui.accuselist.AccuseListFragment_MembersInjector;
import com.bramevio.whodidit.ui.accuselist.AccuseListPresenter;
import com.bramevio.whodidit.ui.accuseresults.AccuseResultsFragment;
import com.bramevio.whodidit.ui.accuseresults.AccuseResultsFragment_MembersInjector;
import com.bramevio.whodidit.ui.accuseresults.AccuseResultsPresenter;
import com.bramevio.whodidit.ui.bottomsheet.BottomSheetFragment;
import com.bramevio.whodidit.ui.bottomsheet.BottomSheetFragment_MembersInjector;
import com.bramevio.whodidit.ui.bottomsheet.BottomSheetPresenter;
import com.bramevio.whodidit.ui.cluedetail.ClueDetailPresenter;
import com.bramevio.whodidit.ui.cluelist.ClueListFragment;
import com.bramevio.whodidit.ui.cluelist.ClueListFragment_MembersInjector;
import com.bramevio.whodidit.ui.cluelist.ClueListPresenter;
import com.bramevio.whodidit.ui.discuss.DiscussFragment;
import com.bramevio.whodidit.ui.discuss.DiscussFragment_MembersInjector;
import com.bramevio.whodidit.ui.discuss.DiscussPresenter;
import com.bramevio.whodidit.ui.game.GameActivity;
import com.bramevio.whodidit.ui.game.GameActivity_MembersInjector;
import com.bramevio.whodidit.ui.game.GamePresenter;
import com.bramevio.whodidit.ui.gamesettings.GameSettingsFragment;
import com.bramevio.whodidit.ui.gamesettings.GameSettingsFragment_MembersInjector;
import com.bramevio.whodidit.ui.gamesettings.GameSettingsPresenter;
import com.bramevio.whodidit.ui.gamewaiting.GameWaitingFragment;
import com.bramevio.whodidit.ui.gamewaiting.GameWaitingFragment_MembersInjector;
import com.bramevio.whodidit.ui.gamewaiting.GameWaitingPresenter;
import com.bramevio.whodidit.ui.introduction.IntroductionFragment;
import com.bramevio.whodidit.ui.introduction.IntroductionFragment_MembersInjector;
import com.bramevio.whodidit.ui.introduction.IntroductionPresenter;
import com.bramevio.whodidit.ui.note.NoteDialogFragment;
import com.bramevio.whodidit.ui.note.NoteDialogFragment_MembersInjector;
import com.bramevio.whodidit.ui.note.NotePresenter;
import com.bramevio.whodidit.ui.notelist.NoteListPresenter;
import com.bramevio.whodidit.ui.round.ClueDetailFragment;
import com.bramevio.whodidit.ui.round.ClueDetailFragment_MembersInjector;
import com.bramevio.whodidit.ui.round.NoteListFragment;
import com.bramevio.whodidit.ui.round.NoteListFragment_MembersInjector;
import com.bramevio.whodidit.ui.round.RoundFragment;
import com.bramevio.whodidit.ui.round.RoundFragment_MembersInjector;
import com.bramevio.whodidit.ui.round.RoundPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerGameComponent implements GameComponent {
  /**
   * Supplies every application-wide dependency; set once in initialize and read again on each
   * presenter build, never cached here.
   */
  private ApplicationComponent applicationComponent;

  /**
   * DoubleCheck makes this lazy and memoizing: the first get() calls
   * GameModule.providesGameManager, and later calls return that same object. So every presenter
   * built by this component, and gameManager(), see one shared GameManager.
   */
  private Provider<GameManager> providesGameManagerProvider;

  /**
   * Private so instances only come from Builder.build, which has already verified that both inputs
   * are non-null.
   */
  private DaggerGameComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creates a new DeviceManager on each call, with no caching. If the application component
   * returns null game settings, Preconditions.checkNotNull throws NullPointerException with the
   * given message before the constructor runs.
   */
  private DeviceManager getDeviceManager() {
    return new DeviceManager(
        Preconditions.checkNotNull(
            applicationComponent.gameSettings(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Assembles a new DataManager per call from five application-level services plus a fresh
   * DeviceManager, so no two presenters share a DataManager instance. Arguments are evaluated in
   * order, and a null from any of the five aborts with NullPointerException before
   * getDeviceManager is reached. gameSettings() is read twice per call: once here and once inside
   * getDeviceManager.
   */
  private DataManager getDataManager() {
    return new DataManager(
        Preconditions.checkNotNull(
            applicationComponent.mysteriaSource(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            applicationComponent.inAppPurchassing(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            applicationComponent.notesRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            applicationComponent.gameSettings(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            applicationComponent.zetaUpdateService(),
            "Cannot return null from a non-@Nullable component method"),
        getDeviceManager());
  }

  /**
   * The usual presenter shape: a fresh DataManager, the component's shared GameManager and the
   * analytics manager. The first presenter built through any of these methods is what triggers
   * creation of the GameManager.
   */
  private GamePresenter getGamePresenter() {
    return new GamePresenter(
        getDataManager(),
        providesGameManagerProvider.get(),
        Preconditions.checkNotNull(
            applicationComponent.analyticsManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private GameWaitingPresenter getGameWaitingPresenter() {
    return new GameWaitingPresenter(
        getDataManager(),
        providesGameManagerProvider.get(),
        Preconditions.checkNotNull(
            applicationComponent.analyticsManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Differs from the common shape only by also taking userSettings from the application component,
   * null-checked like the rest.
   */
  private GameSettingsPresenter getGameSettingsPresenter() {
    return new GameSettingsPresenter(
        getDataManager(),
        providesGameManagerProvider.get(),
        Preconditions.checkNotNull(
            applicationComponent.userSettings(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            applicationComponent.analyticsManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private RoundPresenter getRoundPresenter() {
    return new RoundPresenter(
        getDataManager(),
        providesGameManagerProvider.get(),
        Preconditions.checkNotNull(
            applicationComponent.analyticsManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private AccusePresenter getAccusePresenter() {
    return new AccusePresenter(
        getDataManager(),
        providesGameManagerProvider.get(),
        Preconditions.checkNotNull(
            applicationComponent.analyticsManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private AccuseListPresenter getAccuseListPresenter() {
    return new AccuseListPresenter(
        getDataManager(),
        providesGameManagerProvider.get(),
        Preconditions.checkNotNull(
            applicationComponent.analyticsManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private DiscussPresenter getDiscussPresenter() {
    return new DiscussPresenter(
        getDataManager(),
        providesGameManagerProvider.get(),
        Preconditions.checkNotNull(
            applicationComponent.analyticsManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private AccuseResultsPresenter getAccuseResultsPresenter() {
    return new AccuseResultsPresenter(
        getDataManager(),
        providesGameManagerProvider.get(),
        Preconditions.checkNotNull(
            applicationComponent.analyticsManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Takes no GameManager, so building this presenter never forces the shared GameManager into
   * existence. The analytics manager is passed first here, unlike most presenters.
   */
  private NoteListPresenter getNoteListPresenter() {
    return new NoteListPresenter(
        Preconditions.checkNotNull(
            applicationComponent.analyticsManager(),
            "Cannot return null from a non-@Nullable component method"),
        getDataManager());
  }

  /**
   * Argument order is analytics manager, DataManager, then the shared GameManager. This must match
   * NotePresenter's constructor, which differs from the other presenters.
   */
  private NotePresenter getNotePresenter() {
    return new NotePresenter(
        Preconditions.checkNotNull(
            applicationComponent.analyticsManager(),
            "Cannot return null from a non-@Nullable component method"),
        getDataManager(),
        providesGameManagerProvider.get());
  }

  private ClueListPresenter getClueListPresenter() {
    return new ClueListPresenter(
        getDataManager(),
        providesGameManagerProvider.get(),
        Preconditions.checkNotNull(
            applicationComponent.analyticsManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Needs only the analytics manager, so neither a DataManager nor a DeviceManager is built for
   * the clue detail screen.
   */
  private ClueDetailPresenter getClueDetailPresenter() {
    return new ClueDetailPresenter(
        Preconditions.checkNotNull(
            applicationComponent.analyticsManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private BottomSheetPresenter getBottomSheetPresenter() {
    return new BottomSheetPresenter(
        getDataManager(),
        providesGameManagerProvider.get(),
        Preconditions.checkNotNull(
            applicationComponent.analyticsManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private IntroductionPresenter getIntroductionPresenter() {
    return new IntroductionPresenter(
        getDataManager(),
        providesGameManagerProvider.get(),
        Preconditions.checkNotNull(
            applicationComponent.analyticsManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Only the application component and the wrapped provider are kept; the Builder itself is not
   * retained. GameModule.providesGameManager is not called here, only on the first provider get().
   */
  private void initialize(final Builder builder) {
    this.applicationComponent = builder.applicationComponent;
    this.providesGameManagerProvider =
        DoubleCheck.provider(GameModule_ProvidesGameManagerFactory.create(builder.gameModule));
  }

  /**
   * Every inject overload delegates to a private injectX helper that sets the view's presenter
   * field. Calling inject again on the same view replaces its presenter with a new one, which
   * carries a new DataManager but still the same GameManager.
   */
  @Override
  public void inject(GameActivity gameActivity) {
    injectGameActivity(gameActivity);
  }

  @Override
  public void inject(GameWaitingFragment fragment) {
    injectGameWaitingFragment(fragment);
  }

  @Override
  public void inject(GameSettingsFragment fragment) {
    injectGameSettingsFragment(fragment);
  }

  @Override
  public void inject(RoundFragment fragment) {
    injectRoundFragment(fragment);
  }

  @Override
  public void inject(AccuseFragment fragment) {
    injectAccuseFragment(fragment);
  }

  @Override
  public void inject(AccuseListFragment fragment) {
    injectAccuseListFragment(fragment);
  }

  @Override
  public void inject(DiscussFragment fragment) {
    injectDiscussFragment(fragment);
  }

  @Override
  public void inject(AccuseResultsFragment fragment) {
    injectAccuseResultsFragment(fragment);
  }

  @Override
  public void inject(NoteListFragment fragment) {
    injectNoteListFragment(fragment);
  }

  @Override
  public void inject(NoteDialogFragment fragment) {
    injectNoteDialogFragment(fragment);
  }

  @Override
  public void inject(ClueListFragment fragment) {
    injectClueListFragment(fragment);
  }

  @Override
  public void inject(ClueDetailFragment fragment) {
    injectClueDetailFragment(fragment);
  }

  @Override
  public void inject(BottomSheetFragment fragment) {
    injectBottomSheetFragment(fragment);
  }

  @Override
  public void inject(IntroductionFragment fragment) {
    injectIntroductionFragment(fragment);
  }

  /**
   * Exposes the same GameManager instance that the presenters receive, creating it on first use if
   * no presenter has done so yet.
   */
  @Override
  public GameManager gameManager() {
    return providesGameManagerProvider.get();
  }

  /**
   * Returns the instance it was given, so the helper could be chained; the public inject methods
   * ignore the return value.
   */
  private GameActivity injectGameActivity(GameActivity instance) {
    GameActivity_MembersInjector.injectPresenter(instance, getGamePresenter());
    return instance;
  }

  private GameWaitingFragment injectGameWaitingFragment(GameWaitingFragment instance) {
    GameWaitingFragment_MembersInjector.injectPresenter(instance, getGameWaitingPresenter());
    return instance;
  }

  private GameSettingsFragment injectGameSettingsFragment(GameSettingsFragment instance) {
    GameSettingsFragment_MembersInjector.injectPresenter(instance, getGameSettingsPresenter());
    return instance;
  }

  private RoundFragment injectRoundFragment(RoundFragment instance) {
    RoundFragment_MembersInjector.injectPresenter(instance, getRoundPresenter());
    return instance;
  }

  private AccuseFragment injectAccuseFragment(AccuseFragment instance) {
    AccuseFragment_MembersInjector.injectPresenter(instance, getAccusePresenter());
    return instance;
  }

  private AccuseListFragment injectAccuseListFragment(AccuseListFragment instance) {
    // This view's injector member is injectListPresenter rather than injectPresenter, matching the
    // field name in AccuseListFragment.
    AccuseListFragment_MembersInjector.injectListPresenter(instance, getAccuseListPresenter());
    return instance;
  }

  private DiscussFragment injectDiscussFragment(DiscussFragment instance) {
    DiscussFragment_MembersInjector.injectPresenter(instance, getDiscussPresenter());
    return instance;
  }

  private AccuseResultsFragment injectAccuseResultsFragment(AccuseResultsFragment instance) {
    AccuseResultsFragment_MembersInjector.injectPresenter(instance, getAccuseResultsPresenter());
    return instance;
  }

  private NoteListFragment injectNoteListFragment(NoteListFragment instance) {
    NoteListFragment_MembersInjector.injectPresenter(instance, getNoteListPresenter());
    return instance;
  }

  private NoteDialogFragment injectNoteDialogFragment(NoteDialogFragment instance) {
    NoteDialogFragment_MembersInjector.injectPresenter(instance, getNotePresenter());
    return instance;
  }

  private ClueListFragment injectClueListFragment(ClueListFragment instance) {
    ClueListFragment_MembersInjector.injectPresenter(instance, getClueListPresenter());
    return instance;
  }

  private ClueDetailFragment injectClueDetailFragment(ClueDetailFragment instance) {
    // Receives a presenter built from the analytics manager alone, so injecting this fragment
    // reads nothing else from the application component.
    ClueDetailFragment_MembersInjector.injectPresenter(instance, getClueDetailPresenter());
    return instance;
  }

  private BottomSheetFragment injectBottomSheetFragment(BottomSheetFragment instance) {
    BottomSheetFragment_MembersInjector.injectPresenter(instance, getBottomSheetPresenter());
    return instance;
  }

  private IntroductionFragment injectIntroductionFragment(IntroductionFragment instance) {
    IntroductionFragment_MembersInjector.injectPresenter(instance, getIntroductionPresenter());
    return instance;
  }

  /**
   * Both setters reject null immediately, and build() rejects an unset module or component with
   * IllegalStateException. Calling a setter twice keeps the last value. Each build() call creates
   * a separate component with its own GameManager.
   */
  public static final class Builder {
    private GameModule gameModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Example: builder().gameModule(m).build() passes the first check and then throws
     * IllegalStateException whose message is ApplicationComponent's canonical name followed by "
     * must be set". If both are missing, only the GameModule message is reported, because that
     * check comes first.
     */
    public GameComponent build() {
      if (gameModule == null) {
        throw new IllegalStateException(GameModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerGameComponent(this);
    }

    public Builder gameModule(GameModule gameModule) {
      // A null argument throws NullPointerException here, at the setter, instead of surfacing
      // later in build().
      this.gameModule = Preconditions.checkNotNull(gameModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
