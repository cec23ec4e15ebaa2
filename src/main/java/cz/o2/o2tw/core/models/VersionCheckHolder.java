/*
 * Singleton that gives every caller one shared MutableLiveData, which carries VersionCheck results
 * to its observers.
 */
package cz.o2.o2tw.core.models;

import android.arch.lifecycle.MutableLiveData;

import cz.o2.o2tw.core.models.unity.VersionCheck;

public final class VersionCheckHolder {
  private VersionCheckHolder() {}

  public static final VersionCheckHolder instance = new VersionCheckHolder();

  /**
   * This field is static and created once when the class loads, so every getVersionCheckLiveData
   * call returns the same object.
   */
  private static final MutableLiveData<VersionCheck> versionCheckLiveData = new MutableLiveData<>();

  public final MutableLiveData<VersionCheck> getVersionCheckLiveData() {
    return versionCheckLiveData;
  }
}
