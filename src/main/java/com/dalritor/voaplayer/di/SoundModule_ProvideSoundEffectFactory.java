/*
 * Builds a SoundEffect from a Context. get() takes the Context from its provider and passes it to
 * the static provideSoundEffect, which calls SoundModule's method. create() wraps a provider in a
 * new factory.
 */
package com.dalritor.voaplayer.di;

import android.content.Context;

import com.dalritor.voaplayer.sound.SoundEffect;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SoundModule_ProvideSoundEffectFactory implements Factory<SoundEffect> {
  private final Provider<Context> contextProvider;

  public SoundModule_ProvideSoundEffectFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SoundEffect get() {
    return provideSoundEffect(contextProvider.get());
  }

  public static SoundModule_ProvideSoundEffectFactory create(Provider<Context> contextProvider) {
    return new SoundModule_ProvideSoundEffectFactory(contextProvider);
  }

  public static SoundEffect provideSoundEffect(Context context) {
    // A null from the module method becomes a NullPointerException, so get() never returns null.
    return Preconditions.checkNotNullFromProvides(SoundModule.INSTANCE.provideSoundEffect(context));
  }
}
