/*
 * Serves KeyModule's class-name string as a Factory<String>. Both get and the static provide pass
 * KeyModule.provide through a non-null check. The create method returns one shared instance.
 */
package com.dalritor.voaplayer.ui.screen.bookmarked;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BookmarkedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BookmarkedViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BookmarkedViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is initialized on the first create call, so INSTANCE is built once, lazily,
   * under JVM class-initialization guarantees.
   */
  private static final class InstanceHolder {
    private static final BookmarkedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BookmarkedViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
