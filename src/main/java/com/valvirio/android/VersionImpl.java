/*
 * Immutable holder of one version: the three numbers are fixed at construction without any check,
 * and each getter returns its field as given.
 */
package com.valvirio.android;

/** The {@link Version} that {@link Version#of} builds. */
final class VersionImpl extends Version {
    private final int major;
    private final int minor;
    private final int patch;

    VersionImpl(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    @Override
    public int getMajor() {
        return major;
    }

    @Override
    public int getMinor() {
        return minor;
    }

    @Override
    public int getPatch() {
        return patch;
    }
}
