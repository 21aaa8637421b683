/*
 * Dagger factory that builds a NotesDiskRespository from an SQLiteHelper. It resolves the helper
 * from its provider on every get() call and returns a new repository each time.
 */
package com.bramevio.whodidit.data.local;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotesDiskRespository_Factory implements Factory<NotesDiskRespository> {
  private final Provider<SQLiteHelper> sqLiteHelperProvider;

  public NotesDiskRespository_Factory(Provider<SQLiteHelper> sqLiteHelperProvider) {
    this.sqLiteHelperProvider = sqLiteHelperProvider;
  }

  @Override
  public NotesDiskRespository get() {
    // Whether repositories share one helper depends on the provider's scope.
    return new NotesDiskRespository(sqLiteHelperProvider.get());
  }

  public static Factory<NotesDiskRespository> create(Provider<SQLiteHelper> sqLiteHelperProvider) {
    return new NotesDiskRespository_Factory(sqLiteHelperProvider);
  }
}
