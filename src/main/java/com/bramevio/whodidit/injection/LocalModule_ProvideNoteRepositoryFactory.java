/*
 * Produces a NoteRepository by resolving an SQLiteHelper from its provider and passing it to
 * LocalModule.provideNoteRepository. Each get() repeats both steps, so sharing one repository
 * depends on how the providers are scoped. A null from the module throws NullPointerException with
 * the stated message, and create wraps the constructor.
 */
package com.bramevio.whodidit.injection;

import com.bramevio.whodidit.data.local.NoteRepository;
import com.bramevio.whodidit.data.local.SQLiteHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalModule_ProvideNoteRepositoryFactory implements Factory<NoteRepository> {
  private final LocalModule module;

  private final Provider<SQLiteHelper> sqLiteHelperProvider;

  public LocalModule_ProvideNoteRepositoryFactory(
      LocalModule module, Provider<SQLiteHelper> sqLiteHelperProvider) {
    this.module = module;
    this.sqLiteHelperProvider = sqLiteHelperProvider;
  }

  @Override
  public NoteRepository get() {
    return Preconditions.checkNotNull(
        module.provideNoteRepository(sqLiteHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NoteRepository> create(
      LocalModule module, Provider<SQLiteHelper> sqLiteHelperProvider) {
    return new LocalModule_ProvideNoteRepositoryFactory(module, sqLiteHelperProvider);
  }
}
