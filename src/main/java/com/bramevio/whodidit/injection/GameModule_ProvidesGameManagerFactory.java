/*
 * Calls GameModule.providesGameManager on each get() and rejects a null result.
 * DaggerGameComponent wraps this factory in DoubleCheck, so within one component the module method
 * runs only once.
 */
package com.bramevio.whodidit.injection;

import com.bramevio.whodidit.data.GameManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GameModule_ProvidesGameManagerFactory implements Factory<GameManager> {
  private final GameModule module;

  public GameModule_ProvidesGameManagerFactory(GameModule module) {
    this.module = module;
  }

  @Override
  public GameManager get() {
    return Preconditions.checkNotNull(
        module.providesGameManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GameManager> create(GameModule module) {
    return new GameModule_ProvidesGameManagerFactory(module);
  }
}
