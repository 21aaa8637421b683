/*
 * Produces an SQLiteHelper by resolving a Context and passing it to
 * LocalModule.provideSQLiteHelper. Each get() calls the module afresh, and a null result becomes a
 * NullPointerException. The note repository factory draws on this type through its own
 * SQLiteHelper provider.
 */
package com.bramevio.whodidit.injection;

import android.content.Context;

import com.bramevio.whodidit.data.local.SQLiteHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalModule_ProvideSQLiteHelperFactory implements Factory<SQLiteHelper> {
  private final LocalModule module;

  private final Provider<Context> contextProvider;

  public LocalModule_ProvideSQLiteHelperFactory(
      LocalModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SQLiteHelper get() {
    return Preconditions.checkNotNull(
        module.provideSQLiteHelper(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SQLiteHelper> create(LocalModule module, Provider<Context> contextProvider) {
    return new LocalModule_ProvideSQLiteHelperFactory(module, contextProvider);
  }
}
