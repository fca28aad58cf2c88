/*
 * Lets Dagger obtain the AudioManager on demand. get() takes a Context from the held provider and
 * passes it to the static provideAudioManager, which calls AudioModule and throws if the module
 * returns null.
 */
package com.dalritor.voaplayer.di;

import android.content.Context;
import android.media.AudioManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AudioModule_ProvideAudioManagerFactory implements Factory<AudioManager> {
  /**
   * This provider is asked again on each get(), and the factory keeps no AudioManager between
   * calls.
   */
  private final Provider<Context> contextProvider;

  public AudioModule_ProvideAudioManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AudioManager get() {
    return provideAudioManager(contextProvider.get());
  }

  public static AudioModule_ProvideAudioManagerFactory create(Provider<Context> contextProvider) {
    return new AudioModule_ProvideAudioManagerFactory(contextProvider);
  }

  public static AudioManager provideAudioManager(Context context) {
    return Preconditions.checkNotNullFromProvides(AudioModule.INSTANCE.provideAudioManager(context));
  }
}
