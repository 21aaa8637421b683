/*
 * Supplies ZetaUpdateService objects by handing the OkHttpClient from its provider to
 * NetModule.providesZetaUpdateService. Each get repeats both calls, and no result is cached here.
 */
package com.bramevio.whodidit.injection;

import com.bramevio.whodidit.data.remote.ZetaUpdateService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@SuppressWarnings("PublicConstructor")
public final class NetModule_ProvidesZetaUpdateServiceFactory
    implements Factory<ZetaUpdateService> {
  private final NetModule module;

  /**
   * Queried once per get call, before the module method runs.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetModule_ProvidesZetaUpdateServiceFactory(NetModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ZetaUpdateService get() {
    // Null from the module method fails here with the message below instead of reaching the
    // caller.
    return Preconditions.checkNotNull(
        module.providesZetaUpdateService(okHttpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ZetaUpdateService> create(NetModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetModule_ProvidesZetaUpdateServiceFactory(module, okHttpClientProvider);
  }
}
