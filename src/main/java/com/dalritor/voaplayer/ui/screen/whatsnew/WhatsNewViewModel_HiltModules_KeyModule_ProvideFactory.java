/*
 * Wraps KeyModule's key string in a Dagger Factory; get and the static provide both call
 * KeyModule.provide and fail through Preconditions.checkNotNullFromProvides if it returns null.
 */
package com.dalritor.voaplayer.ui.screen.whatsnew;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class WhatsNewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static WhatsNewViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(WhatsNewViewModel_HiltModules.KeyModule.provide());
  }

  // Holds the single shared factory, created when create first touches this class and made thread
  // safe by class initialization.
  private static final class InstanceHolder {
    private static final WhatsNewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WhatsNewViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
