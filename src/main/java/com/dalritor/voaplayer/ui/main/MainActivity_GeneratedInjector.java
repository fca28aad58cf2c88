/*
 * Declares the one method through which a Dagger component fills a MainActivity's fields.
 */
package com.dalritor.voaplayer.ui.main;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
