/*
 * Abstract version number with major, minor and patch parts, created through of and offered as
 * named constants.
 */
package com.valvirio.android;

public abstract class Version {

  public static Version of(int major, int minor, int patch) {
    return new VersionImpl(major, minor, patch);
  }

  /**
   * These constants are built by of while Version initializes, so VersionImpl is created during
   * that step.
   */
  public static final Version ZERO = of(0, 0, 0);

  public static final Version RELEASE_1_3_2 = of(1, 3, 2);

  public static final Version RELEASE_6_7_1 = of(6, 7, 1);

  public static final Version RELEASE_6_6_1 = of(6, 6, 1);

  public abstract int getMajor();

  public abstract int getMinor();

  public abstract int getPatch();

}
