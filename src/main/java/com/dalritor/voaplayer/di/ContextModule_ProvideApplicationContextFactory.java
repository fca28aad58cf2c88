/*
 * Routes a Context from the held provider through ContextModule.provideApplicationContext. It
 * returns whatever Context the module chooses and rejects a null result.
 */
package com.dalritor.voaplayer.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContextModule_ProvideApplicationContextFactory implements Factory<Context> {
  private final Provider<Context> contextProvider;

  public ContextModule_ProvideApplicationContextFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Context get() {
    // The incoming Context is fetched fresh on every get(), and this class keeps none.
    return provideApplicationContext(contextProvider.get());
  }

  public static ContextModule_ProvideApplicationContextFactory create(Provider<Context> contextProvider) {
    return new ContextModule_ProvideApplicationContextFactory(contextProvider);
  }

  public static Context provideApplicationContext(Context context) {
    // A null from the module throws here instead of reaching the code that asked for a Context.
    return Preconditions.checkNotNullFromProvides(ContextModule.INSTANCE.provideApplicationContext(context));
  }
}
