/*
 * Adapts AnalyticsModule's providesGoogleAnalyticsHelper method to Dagger's Factory interface,
 * pulling a Context from the captured provider on each get(). If the module method returns null,
 * Preconditions.checkNotNull throws a NullPointerException carrying the message below, so callers
 * never receive a null AnalyticsManager.
 */
package com.bramevio.whodidit.injection;

import android.content.Context;

import com.bramevio.whodidit.util.AnalyticsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvidesGoogleAnalyticsHelperFactory
    implements Factory<AnalyticsManager> {
  private final AnalyticsModule module;

  private final Provider<Context> contextProvider;

  public AnalyticsModule_ProvidesGoogleAnalyticsHelperFactory(
      AnalyticsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AnalyticsManager get() {
    // The module method runs on every call here; DaggerApplicationComponent wraps this factory in
    // DoubleCheck, so there it runs only once.
    return Preconditions.checkNotNull(
        module.providesGoogleAnalyticsHelper(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AnalyticsManager> create(
      AnalyticsModule module, Provider<Context> contextProvider) {
    return new AnalyticsModule_ProvidesGoogleAnalyticsHelperFactory(module, contextProvider);
  }
}
