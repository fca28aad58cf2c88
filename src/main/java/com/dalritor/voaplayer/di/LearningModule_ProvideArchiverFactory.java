/*
 * Supplies the jarchivelib Archiver from LearningModule, which needs no inputs, so a single shared
 * factory instance serves every create().
 */
package com.dalritor.voaplayer.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.rauschig.jarchivelib.Archiver;

public final class LearningModule_ProvideArchiverFactory implements Factory<Archiver> {
  @Override
  public Archiver get() {
    return provideArchiver();
  }

  public static LearningModule_ProvideArchiverFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Archiver provideArchiver() {
    return Preconditions.checkNotNullFromProvides(LearningModule.INSTANCE.provideArchiver());
  }

  /**
   * This holder is initialized on the first create() only, which gives a lazy, once-only instance
   * without locking.
   */
  private static final class InstanceHolder {
    private static final LearningModule_ProvideArchiverFactory INSTANCE = new LearningModule_ProvideArchiverFactory();
  }
}
