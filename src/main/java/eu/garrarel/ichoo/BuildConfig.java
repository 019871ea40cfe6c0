package eu.garrarel.ichoo;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
