package com.jalreto.game.DoctorBubble;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
