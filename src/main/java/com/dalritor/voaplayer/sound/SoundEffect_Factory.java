/*
 * Produces SoundEffect objects for Dagger. get() takes a Context from the stored provider and
 * hands it to newInstance, constructing a new SoundEffect each time.
 */
package com.dalritor.voaplayer.sound;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SoundEffect_Factory implements Factory<SoundEffect> {
  private final Provider<Context> contextProvider;

  public SoundEffect_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SoundEffect get() {
    return newInstance(contextProvider.get());
  }

  public static SoundEffect_Factory create(Provider<Context> contextProvider) {
    return new SoundEffect_Factory(contextProvider);
  }

  /**
   * Static so callers can build a SoundEffect from an existing Context without creating a factory
   * or a provider.
   */
  public static SoundEffect newInstance(Context context) {
    return new SoundEffect(context);
  }
}
