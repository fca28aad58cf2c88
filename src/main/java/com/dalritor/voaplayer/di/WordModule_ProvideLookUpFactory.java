/*
 * Builds LookUp for the graph. get() resolves the Context and passes it to the static
 * provideLookUp, which calls provideLookUp on the WordModule object. create() wraps a provider in
 * a new factory.
 */
package com.dalritor.voaplayer.di;

import android.content.Context;

import com.dalritor.voaplayer.words.LookUp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WordModule_ProvideLookUpFactory implements Factory<LookUp> {
  private final Provider<Context> contextProvider;

  public WordModule_ProvideLookUpFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LookUp get() {
    return provideLookUp(contextProvider.get());
  }

  public static WordModule_ProvideLookUpFactory create(Provider<Context> contextProvider) {
    return new WordModule_ProvideLookUpFactory(contextProvider);
  }

  public static LookUp provideLookUp(Context context) {
    // WordModule's method constructs LookUp directly, so this null check never fires for that
    // body.
    return Preconditions.checkNotNullFromProvides(WordModule.INSTANCE.provideLookUp(context));
  }
}
