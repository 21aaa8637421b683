/*
 * Assembles the application's object graph. The nested Builder collects six module instances, and
 * the constructor runs initialize once to wire a chain of providers. The inject and accessor
 * methods then hand out objects drawn from those providers. Every provider field is wrapped by
 * DoubleCheck, so each binding is built on its first get() and then shared for the life of this
 * component. Presenters and DataManager are not cached: every inject call builds a fresh presenter
 * around a fresh DataManager, whose six collaborators are the shared cached instances. initialize
 * calls get() on none of the providers, so each object is created only when first requested.
 */
package com.bramevio.whodidit.injection;

import android.content.Context;
import android.content.SharedPreferences;

import com.github.lukaspili.reactivebilling.ReactiveBilling;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.bramevio.whodidit.DeviceManager;
import com.bramevio.whodidit.MysteriaApplication;
import com.bramevio.whodidit.MysteriaApplication_MembersInjector;
import com.bramevio.whodidit.data.DataManager;
import com.bramevio.whodidit.data.local.GameSettings;
import com.bramevio.whodidit.data.local.NoteRepository;
import com.bramevio.whodidit.data.local.SQLiteHelper;
import com.bramevio.whodidit.data.local.UserSettings;
import com.bramevio.whodidit.data.remote.InAppPurchasing;
import com.bramevio.whodidit.data.remote.MysteriaSource;
import com.bramevio.whodidit.data.remote.ZetaUpdateService;
import com.bramevio.whodidit.ui.characterdetail.CharacterDetailFragment;
import com.bramevio.whodidit.ui.characterdetail.CharacterDetailFragment_MembersInjector;
import com.bramevio.whodidit.ui.characterdetail.CharacterDetailPresenter;
import com.bramevio.whodidit.ui.characterlist.CharacterListFragment;
import com.bramevio.whodidit.ui.characterlist.CharacterListFragment_MembersInjector;
import com.bramevio.whodidit.ui.characterlist.CharacterListPresenter;
import com.bramevio.whodidit.ui.creategame.CreateGameFragment;
import com.bramevio.whodidit.ui.creategame.CreateGameFragment_MembersInjector;
import com.bramevio.whodidit.ui.creategame.CreateGamePresenter;
import com.bramevio.whodidit.ui.finish.FinishFragment;
import com.bramevio.whodidit.ui.finish.FinishFragment_MembersInjector;
import com.bramevio.whodidit.ui.finish.FinishPresenter;
import com.bramevio.whodidit.ui.gamecreated.GameCreatedFragment;
import com.bramevio.whodidit.ui.gamecreated.GameCreatedFragment_MembersInjector;
import com.bramevio.whodidit.ui.gamecreated.GameCreatedPresenter;
import com.bramevio.whodidit.ui.gameoverview.GameOverviewFragment;
import com.bramevio.whodidit.ui.gameoverview.GameOverviewFragment_MembersInjector;
import com.bramevio.whodidit.ui.gameoverview.GameOverviewPresenter;
import com.bramevio.whodidit.ui.joingame.JoinGameFragment;
import com.bramevio.whodidit.ui.joingame.JoinGameFragment_MembersInjector;
import com.bramevio.whodidit.ui.joingame.JoinGamePresenter;
import com.bramevio.whodidit.ui.privacy.PrivacyDialogFragment;
import com.bramevio.whodidit.ui.privacy.PrivacyDialogFragment_MembersInjector;
import com.bramevio.whodidit.ui.privacy.PrivacyPresenter;
import com.bramevio.whodidit.ui.settings.SettingsActivity;
import com.bramevio.whodidit.ui.settings.SettingsActivity_MembersInjector;
import com.bramevio.whodidit.ui.settings.SettingsPresenter;
import com.bramevio.whodidit.ui.splash.SplashActivity;
import com.bramevio.whodidit.ui.splash.SplashActivity_MembersInjector;
import com.bramevio.whodidit.ui.splash.SplashPresenter;
import com.bramevio.whodidit.ui.themedetail.ThemeDetailFragment;
import com.bramevio.whodidit.ui.themedetail.ThemeDetailFragment_MembersInjector;
import com.bramevio.whodidit.ui.themedetail.ThemeDetailPresenter;
import com.bramevio.whodidit.ui.themelist.ThemesFragment;
import com.bramevio.whodidit.ui.themelist.ThemesFragment_MembersInjector;
import com.bramevio.whodidit.ui.themelist.ThemesPresenter;
import com.bramevio.whodidit.ui.tutorial.TutorialFragment;
import com.bramevio.whodidit.ui.tutorial.TutorialFragment_MembersInjector;
import com.bramevio.whodidit.ui.tutorial.TutorialPresenter;
import com.bramevio.whodidit.ui.welcome.WelcomeFragment;
import com.bramevio.whodidit.ui.welcome.WelcomeFragment_MembersInjector;
import com.bramevio.whodidit.ui.welcome.WelcomePresenter;
import com.bramevio.whodidit.util.AnalyticsManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Cached application Context; the SharedPreferences, ReactiveBilling, SQLiteHelper and
   * AnalyticsManager bindings are all built from it in initialize.
   */
  private Provider<Context> providesApplicationProvider;

  /**
   * Both UserSettings and GameSettings are built from this one provider, so they read the same
   * SharedPreferences instance.
   */
  private Provider<SharedPreferences> providesSharedPreferencesProvider;

  private Provider<UserSettings> providesUserSettingsProvider;

  private Provider<FirebaseAuth> provideFirebaseAuthProvider;

  private Provider<DatabaseReference> provideFirebaseDatabaseReferenceProvider;

  /**
   * Exposed under the interface type MysteriaSource and built by FirebaseModule from the auth and
   * database reference providers above it.
   */
  private Provider<MysteriaSource> provideFirebaseSourceProvider;

  private Provider<ReactiveBilling> providesReactiveBillingProvider;

  private Provider<InAppPurchasing> providesGooglePlayInAppPurchasingProvider;

  private Provider<SQLiteHelper> provideSQLiteHelperProvider;

  private Provider<NoteRepository> provideNoteRepositoryProvider;

  private Provider<GameSettings> providesGameSettingsProvider;

  private Provider<OkHttpClient> provideHttpClientProvider;

  private Provider<ZetaUpdateService> providesZetaUpdateServiceProvider;

  /**
   * DeviceManager depends on GameSettings, which in turn depends on SharedPreferences and the
   * Context.
   */
  private Provider<DeviceManager> providesDeviceManagerProvider;

  private Provider<AnalyticsManager> providesGoogleAnalyticsHelperProvider;

  /**
   * Private, so components come only from Builder.build(); the builder is read during initialize
   * and is not kept afterwards.
   */
  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new DataManager on every call. For example, injecting two JoinGameFragments yields
   * two DataManagers, yet both receive the very same MysteriaSource, InAppPurchasing,
   * NoteRepository, GameSettings, ZetaUpdateService and DeviceManager, because those providers are
   * DoubleCheck-cached. The argument order must match the DataManager constructor.
   */
  private DataManager getDataManager() {
    return new DataManager(
        provideFirebaseSourceProvider.get(),
        providesGooglePlayInAppPurchasingProvider.get(),
        provideNoteRepositoryProvider.get(),
        providesGameSettingsProvider.get(),
        providesZetaUpdateServiceProvider.get(),
        providesDeviceManagerProvider.get());
  }

  /**
   * This and the presenter getters below return a new presenter per call; only their arguments are
   * shared.
   */
  private SplashPresenter getSplashPresenter() {
    return new SplashPresenter(getDataManager());
  }

  private TutorialPresenter getTutorialPresenter() {
    return new TutorialPresenter(getDataManager());
  }

  /**
   * The argument order here (settings, then analytics) is the reverse of WelcomePresenter's; each
   * follows its own constructor.
   */
  private PrivacyPresenter getPrivacyPresenter() {
    return new PrivacyPresenter(
        providesUserSettingsProvider.get(), providesGoogleAnalyticsHelperProvider.get());
  }

  private WelcomePresenter getWelcomePresenter() {
    return new WelcomePresenter(
        providesGoogleAnalyticsHelperProvider.get(), providesUserSettingsProvider.get());
  }

  private JoinGamePresenter getJoinGamePresenter() {
    return new JoinGamePresenter(getDataManager(), providesGoogleAnalyticsHelperProvider.get());
  }

  private GameOverviewPresenter getGameOverviewPresenter() {
    return new GameOverviewPresenter(
        getDataManager(), providesGoogleAnalyticsHelperProvider.get());
  }

  private CreateGamePresenter getCreateGamePresenter() {
    return new CreateGamePresenter(getDataManager(), providesGoogleAnalyticsHelperProvider.get());
  }

  private ThemesPresenter getThemesPresenter() {
    return new ThemesPresenter(getDataManager(), providesGoogleAnalyticsHelperProvider.get());
  }

  private ThemeDetailPresenter getThemeDetailPresenter() {
    return new ThemeDetailPresenter(getDataManager(), providesGoogleAnalyticsHelperProvider.get());
  }

  private GameCreatedPresenter getGameCreatedPresenter() {
    return new GameCreatedPresenter(getDataManager(), providesGoogleAnalyticsHelperProvider.get());
  }

  private CharacterListPresenter getCharacterListPresenter() {
    return new CharacterListPresenter(
        getDataManager(), providesGoogleAnalyticsHelperProvider.get());
  }

  private CharacterDetailPresenter getCharacterDetailPresenter() {
    return new CharacterDetailPresenter(
        getDataManager(), providesGoogleAnalyticsHelperProvider.get());
  }

  private FinishPresenter getFinishPresenter() {
    return new FinishPresenter(getDataManager(), providesGoogleAnalyticsHelperProvider.get());
  }

  /**
   * The only presenter given three collaborators: a fresh DataManager plus the shared UserSettings
   * and AnalyticsManager.
   */
  private SettingsPresenter getSettingsPresenter() {
    return new SettingsPresenter(
        getDataManager(),
        providesUserSettingsProvider.get(),
        providesGoogleAnalyticsHelperProvider.get());
  }

  /**
   * Assigns providers in dependency order. Each create call receives the current value of an
   * earlier field, so moving a line above the one that sets its dependency would pass null in
   * place of that dependency.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Root of the graph: Builder.build() supplies no default AppModule, so this binding is always
    // backed by a module the caller passed in.
    this.providesApplicationProvider =
        DoubleCheck.provider(AppModule_ProvidesApplicationFactory.create(builder.appModule));

    // DoubleCheck makes the first get() compute the value and every later call return that same
    // instance, giving a single SharedPreferences per component.
    this.providesSharedPreferencesProvider =
        DoubleCheck.provider(
            LocalModule_ProvidesSharedPreferencesFactory.create(
                builder.localModule, providesApplicationProvider));

    this.providesUserSettingsProvider =
        DoubleCheck.provider(
            LocalModule_ProvidesUserSettingsFactory.create(
                builder.localModule, providesSharedPreferencesProvider));

    this.provideFirebaseAuthProvider =
        DoubleCheck.provider(
            FirebaseModule_ProvideFirebaseAuthFactory.create(builder.firebaseModule));

    this.provideFirebaseDatabaseReferenceProvider =
        DoubleCheck.provider(
            FirebaseModule_ProvideFirebaseDatabaseReferenceFactory.create(
                builder.firebaseModule));

    // Needs both Firebase providers, so it must follow the two assignments just above.
    this.provideFirebaseSourceProvider =
        DoubleCheck.provider(
            FirebaseModule_ProvideFirebaseSourceFactory.create(
                builder.firebaseModule, provideFirebaseAuthProvider, provideFirebaseDatabaseReferenceProvider));

    this.providesReactiveBillingProvider =
        DoubleCheck.provider(
            InAppPurchaseModule_ProvidesReactiveBillingFactory.create(
                builder.inAppPurchaseModule, providesApplicationProvider));

    // InAppPurchasing is built from the cached ReactiveBilling, which itself needs the Context.
    this.providesGooglePlayInAppPurchasingProvider =
        DoubleCheck.provider(
            InAppPurchaseModule_ProvidesGooglePlayInAppPurchasingFactory.create(
                builder.inAppPurchaseModule, providesReactiveBillingProvider));

    this.provideSQLiteHelperProvider =
        DoubleCheck.provider(
            LocalModule_ProvideSQLiteHelperFactory.create(
                builder.localModule, providesApplicationProvider));

    // NoteRepository sits on the single cached SQLiteHelper, so repository and helper share one
    // database helper.
    this.provideNoteRepositoryProvider =
        DoubleCheck.provider(
            LocalModule_ProvideNoteRepositoryFactory.create(
                builder.localModule, provideSQLiteHelperProvider));

    this.providesGameSettingsProvider =
        DoubleCheck.provider(
            LocalModule_ProvidesGameSettingsFactory.create(
                builder.localModule, providesSharedPreferencesProvider));

    this.provideHttpClientProvider =
        DoubleCheck.provider(NetModule_ProvideHttpClientFactory.create(builder.netModule));

    // ZetaUpdateService takes the cached OkHttpClient from the same NetModule instance.
    this.providesZetaUpdateServiceProvider =
        DoubleCheck.provider(
            NetModule_ProvidesZetaUpdateServiceFactory.create(
                builder.netModule, provideHttpClientProvider));

    this.providesDeviceManagerProvider =
        DoubleCheck.provider(
            LocalModule_ProvidesDeviceManagerFactory.create(
                builder.localModule, providesGameSettingsProvider));

    // Because this is cached, the AnalyticsManager returned by analyticsManager() is the same
    // object passed to every presenter.
    this.providesGoogleAnalyticsHelperProvider =
        DoubleCheck.provider(
            AnalyticsModule_ProvidesGoogleAnalyticsHelperFactory.create(
                builder.analyticsModule, providesApplicationProvider));
  }

  /**
   * Each inject overload only delegates to its private helper, which passes in a newly built
   * presenter on every call.
   */
  @Override
  public void inject(MysteriaApplication mysteriaApplication) {
    injectMysteriaApplication(mysteriaApplication);
  }

  @Override
  public void inject(SplashActivity splashActivity) {
    injectSplashActivity(splashActivity);
  }

  @Override
  public void inject(TutorialFragment tutorialFragment) {
    injectTutorialFragment(tutorialFragment);
  }

  @Override
  public void inject(PrivacyDialogFragment privacyDialogFragment) {
    injectPrivacyDialogFragment(privacyDialogFragment);
  }

  @Override
  public void inject(WelcomeFragment welcomeFragment) {
    injectWelcomeFragment(welcomeFragment);
  }

  @Override
  public void inject(JoinGameFragment joinGameFragment) {
    injectJoinGameFragment(joinGameFragment);
  }

  @Override
  public void inject(GameOverviewFragment gameOverviewFragment) {
    injectGameOverviewFragment(gameOverviewFragment);
  }

  @Override
  public void inject(CreateGameFragment createGameFragment) {
    injectCreateGameFragment(createGameFragment);
  }

  @Override
  public void inject(ThemesFragment themesFragment) {
    injectThemesFragment(themesFragment);
  }

  @Override
  public void inject(ThemeDetailFragment themedetailFragment) {
    injectThemeDetailFragment(themedetailFragment);
  }

  @Override
  public void inject(GameCreatedFragment gameCreatedFragment) {
    injectGameCreatedFragment(gameCreatedFragment);
  }

  @Override
  public void inject(CharacterListFragment characterListFragment) {
    injectCharacterListFragment(characterListFragment);
  }

  @Override
  public void inject(CharacterDetailFragment characterDetailFragment) {
    injectCharacterDetailFragment(characterDetailFragment);
  }

  @Override
  public void inject(FinishFragment finishFragment) {
    injectFinishFragment(finishFragment);
  }

  @Override
  public void inject(SettingsActivity settingsActivity) {
    injectSettingsActivity(settingsActivity);
  }

  /**
   * The accessors below return the cached instance of each binding, which is the same object that
   * presenters and DataManager receive.
   */
  @Override
  public AnalyticsManager analyticsManager() {
    return providesGoogleAnalyticsHelperProvider.get();
  }

  @Override
  public ZetaUpdateService zetaUpdateService() {
    return providesZetaUpdateServiceProvider.get();
  }

  @Override
  public InAppPurchasing inAppPurchassing() {
    return providesGooglePlayInAppPurchasingProvider.get();
  }

  @Override
  public SQLiteHelper sqliteHelper() {
    return provideSQLiteHelperProvider.get();
  }

  @Override
  public NoteRepository notesRepository() {
    return provideNoteRepositoryProvider.get();
  }

  @Override
  public FirebaseAuth firebaseAuth() {
    return provideFirebaseAuthProvider.get();
  }

  @Override
  public DatabaseReference databaseReference() {
    return provideFirebaseDatabaseReferenceProvider.get();
  }

  @Override
  public MysteriaSource mysteriaSource() {
    return provideFirebaseSourceProvider.get();
  }

  @Override
  public GameSettings gameSettings() {
    return providesGameSettingsProvider.get();
  }

  @Override
  public UserSettings userSettings() {
    return providesUserSettingsProvider.get();
  }

  /**
   * The application receives only UserSettings, taken from the cached provider, so it sees the
   * same settings object as the presenters.
   */
  private MysteriaApplication injectMysteriaApplication(MysteriaApplication instance) {
    MysteriaApplication_MembersInjector.injectUserSettings(
        instance, providesUserSettingsProvider.get());
    return instance;
  }

  /**
   * Each inject helper builds the presenter first, hands it to that type's members injector, and
   * returns the instance it was given.
   */
  private SplashActivity injectSplashActivity(SplashActivity instance) {
    SplashActivity_MembersInjector.injectPresenter(instance, getSplashPresenter());
    return instance;
  }

  private TutorialFragment injectTutorialFragment(TutorialFragment instance) {
    TutorialFragment_MembersInjector.injectPresenter(instance, getTutorialPresenter());
    return instance;
  }

  /**
   * The injector method for this type is injectPrivacyPresenter rather than injectPresenter.
   */
  private PrivacyDialogFragment injectPrivacyDialogFragment(PrivacyDialogFragment instance) {
    PrivacyDialogFragment_MembersInjector.injectPrivacyPresenter(instance, getPrivacyPresenter());
    return instance;
  }

  private WelcomeFragment injectWelcomeFragment(WelcomeFragment instance) {
    WelcomeFragment_MembersInjector.injectPresenter(instance, getWelcomePresenter());
    return instance;
  }

  private JoinGameFragment injectJoinGameFragment(JoinGameFragment instance) {
    JoinGameFragment_MembersInjector.injectPresenter(instance, getJoinGamePresenter());
    return instance;
  }

  private GameOverviewFragment injectGameOverviewFragment(GameOverviewFragment instance) {
    GameOverviewFragment_MembersInjector.injectPresenter(instance, getGameOverviewPresenter());
    return instance;
  }

  private CreateGameFragment injectCreateGameFragment(CreateGameFragment instance) {
    CreateGameFragment_MembersInjector.injectPresenter(instance, getCreateGamePresenter());
    return instance;
  }

  private ThemesFragment injectThemesFragment(ThemesFragment instance) {
    ThemesFragment_MembersInjector.injectPresenter(instance, getThemesPresenter());
    return instance;
  }

  private ThemeDetailFragment injectThemeDetailFragment(ThemeDetailFragment instance) {
    ThemeDetailFragment_MembersInjector.injectPresenter(instance, getThemeDetailPresenter());
    return instance;
  }

  private GameCreatedFragment injectGameCreatedFragment(GameCreatedFragment instance) {
    GameCreatedFragment_MembersInjector.injectPresenter(instance, getGameCreatedPresenter());
    return instance;
  }

  private CharacterListFragment injectCharacterListFragment(CharacterListFragment instance) {
    CharacterListFragment_MembersInjector.injectPresenter(instance, getCharacterListPresenter());
    return instance;
  }

  private CharacterDetailFragment injectCharacterDetailFragment(CharacterDetailFragment instance) {
    CharacterDetailFragment_MembersInjector.injectPresenter(instance, getCharacterDetailPresenter());
    return instance;
  }

  private FinishFragment injectFinishFragment(FinishFragment instance) {
    FinishFragment_MembersInjector.injectPresenter(instance, getFinishPresenter());
    return instance;
  }

  private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
    SettingsActivity_MembersInjector.injectPresenter(instance, getSettingsPresenter());
    return instance;
  }

  /**
   * Collects module instances before build(). Every setter rejects null through
   * Preconditions.checkNotNull, which throws NullPointerException, and returns this so calls can
   * be chained.
   */
  public static final class Builder {
    private AppModule appModule;

    private InAppPurchaseModule inAppPurchaseModule;

    private FirebaseModule firebaseModule;

    private LocalModule localModule;

    private NetModule netModule;

    private AnalyticsModule analyticsModule;

    private Builder() {}

    /**
     * AppModule is the only required module; leaving it unset throws an IllegalStateException
     * naming its class. The other five are created with their no-argument constructors when unset
     * and stored back into the builder. Calling build() twice therefore yields two components with
     * separate singleton caches that share the same module objects.
     */
    public ApplicationComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (localModule == null) {
        this.localModule = new LocalModule();
      }
      if (firebaseModule == null) {
        this.firebaseModule = new FirebaseModule();
      }
      if (inAppPurchaseModule == null) {
        this.inAppPurchaseModule = new InAppPurchaseModule();
      }
      if (netModule == null) {
        this.netModule = new NetModule();
      }
      if (analyticsModule == null) {
        this.analyticsModule = new AnalyticsModule();
      }
      return new DaggerApplicationComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder inAppPurchaseModule(InAppPurchaseModule inAppPurchaseModule) {
      this.inAppPurchaseModule = Preconditions.checkNotNull(inAppPurchaseModule);
      return this;
    }

    public Builder firebaseModule(FirebaseModule firebaseModule) {
      this.firebaseModule = Preconditions.checkNotNull(firebaseModule);
      return this;
    }

    public Builder localModule(LocalModule localModule) {
      this.localModule = Preconditions.checkNotNull(localModule);
      return this;
    }

    public Builder netModule(NetModule netModule) {
      this.netModule = Preconditions.checkNotNull(netModule);
      return this;
    }

    public Builder analyticsModule(AnalyticsModule analyticsModule) {
      this.analyticsModule = Preconditions.checkNotNull(analyticsModule);
      return this;
    }
  }
}
