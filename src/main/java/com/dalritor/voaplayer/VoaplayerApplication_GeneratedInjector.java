/*
 * SingletonC implements this interface, which lets the singleton component inject the application.
 */
package com.dalritor.voaplayer;

/**
 * Entry point through which Hilt_VoaplayerApplication injects the application once in onCreate.
 */
public interface VoaplayerApplication_GeneratedInjector {
  void injectVoaplayerApplication(VoaplayerApplication voaplayerApplication);
}
