/*
 * Supplies the Context held by an AppModule through Dagger's Factory interface, and fails at once
 * if the module returns null.
 */
package com.bramevio.whodidit.injection;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesApplicationFactory implements Factory<Context> {
  private final AppModule module;

  public AppModule_ProvidesApplicationFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    // If providesApplication returns null, checkNotNull throws a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        module.providesApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Wraps the module in a new factory, so each get() asks that module again.
   */
  public static Factory<Context> create(AppModule module) {
    return new AppModule_ProvidesApplicationFactory(module);
  }
}
