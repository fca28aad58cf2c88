/*
 * Builds the platform SpeechRecognizer from a Context. get() resolves the Context from its
 * provider and passes it to the static provideSpeechRecognizer, which calls SpeechModule's method.
 * create() wraps a provider in a new factory.
 */
package com.dalritor.voaplayer.di;

import android.content.Context;
import android.speech.SpeechRecognizer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SpeechModule_ProvideSpeechRecognizerFactory implements Factory<SpeechRecognizer> {
  private final Provider<Context> contextProvider;

  public SpeechModule_ProvideSpeechRecognizerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SpeechRecognizer get() {
    return provideSpeechRecognizer(contextProvider.get());
  }

  public static SpeechModule_ProvideSpeechRecognizerFactory create(Provider<Context> contextProvider) {
    return new SpeechModule_ProvideSpeechRecognizerFactory(contextProvider);
  }

  public static SpeechRecognizer provideSpeechRecognizer(Context context) {
    // checkNotNullFromProvides throws NullPointerException rather than passing on a null
    // recognizer from the module method.
    return Preconditions.checkNotNullFromProvides(SpeechModule.INSTANCE.provideSpeechRecognizer(context));
  }
}
