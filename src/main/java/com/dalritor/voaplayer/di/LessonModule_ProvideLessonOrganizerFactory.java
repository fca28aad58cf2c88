/*
 * Lets Dagger obtain the LessonOrganizer on demand. get() reads a Context from the held provider
 * and passes it via the static provideLessonOrganizer to LessonModule, which constructs a new
 * organizer each time it is called.
 */
package com.dalritor.voaplayer.di;

import android.content.Context;

import com.dalritor.voaplayer.lessons.LessonOrganizer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LessonModule_ProvideLessonOrganizerFactory implements Factory<LessonOrganizer> {
  /**
   * This is the sole input, and it is asked anew on each get().
   */
  private final Provider<Context> contextProvider;

  public LessonModule_ProvideLessonOrganizerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LessonOrganizer get() {
    return provideLessonOrganizer(contextProvider.get());
  }

  public static LessonModule_ProvideLessonOrganizerFactory create(Provider<Context> contextProvider) {
    return new LessonModule_ProvideLessonOrganizerFactory(contextProvider);
  }

  public static LessonOrganizer provideLessonOrganizer(Context context) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(LessonModule.INSTANCE.provideLessonOrganizer(context));
  }
}
