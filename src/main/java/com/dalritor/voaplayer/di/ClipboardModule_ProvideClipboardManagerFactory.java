/*
 * Lets Dagger obtain the ClipboardManager on demand. get() takes a Context from the held provider
 * and passes it through the static provideClipboardManager to ClipboardModule.
 */
package com.dalritor.voaplayer.di;

import android.content.ClipboardManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClipboardModule_ProvideClipboardManagerFactory implements Factory<ClipboardManager> {
  private final Provider<Context> contextProvider;

  public ClipboardModule_ProvideClipboardManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ClipboardManager get() {
    return provideClipboardManager(contextProvider.get());
  }

  public static ClipboardModule_ProvideClipboardManagerFactory create(Provider<Context> contextProvider) {
    return new ClipboardModule_ProvideClipboardManagerFactory(contextProvider);
  }

  public static ClipboardManager provideClipboardManager(Context context) {
    // checkNotNullFromProvides throws NullPointerException if the module hands back null, so
    // callers never see a null ClipboardManager.
    return Preconditions.checkNotNullFromProvides(ClipboardModule.INSTANCE.provideClipboardManager(context));
  }
}
