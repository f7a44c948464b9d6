package jaltevio.game.ninjajumpv2.android;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
