/*
 * Produces a ReactiveBilling by resolving a Context from its provider and passing it to the
 * module's providesReactiveBilling. Nothing is stored between calls, so each get() asks the
 * provider and the module again. A null from the module is rejected with NullPointerException, and
 * create builds the factory from the module and the Context provider.
 */
package com.bramevio.whodidit.injection;

import android.content.Context;

import com.github.lukaspili.reactivebilling.ReactiveBilling;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InAppPurchaseModule_ProvidesReactiveBillingFactory
    implements Factory<ReactiveBilling> {
  private final InAppPurchaseModule module;

  private final Provider<Context> contextProvider;

  public InAppPurchaseModule_ProvidesReactiveBillingFactory(
      InAppPurchaseModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ReactiveBilling get() {
    return Preconditions.checkNotNull(
        module.providesReactiveBilling(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ReactiveBilling> create(
      InAppPurchaseModule module, Provider<Context> contextProvider) {
    return new InAppPurchaseModule_ProvidesReactiveBillingFactory(module, contextProvider);
  }
}
