/*
 * Produces SpeechDictation objects for Dagger, each wrapping a SpeechRecognizer. get() pulls the
 * recognizer from the stored provider and passes it to newInstance, so each call yields a new
 * SpeechDictation.
 */
package com.dalritor.voaplayer.speech;

import android.speech.SpeechRecognizer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpeechDictation_Factory implements Factory<SpeechDictation> {
  private final Provider<SpeechRecognizer> speechRecognizerProvider;

  public SpeechDictation_Factory(Provider<SpeechRecognizer> speechRecognizerProvider) {
    this.speechRecognizerProvider = speechRecognizerProvider;
  }

  @Override
  public SpeechDictation get() {
    // Whether two dictations share one recognizer depends only on what this provider returns,
    // since the factory adds no caching of its own.
    return newInstance(speechRecognizerProvider.get());
  }

  public static SpeechDictation_Factory create(Provider<SpeechRecognizer> speechRecognizerProvider) {
    return new SpeechDictation_Factory(speechRecognizerProvider);
  }

  public static SpeechDictation newInstance(SpeechRecognizer speechRecognizer) {
    return new SpeechDictation(speechRecognizer);
  }
}
