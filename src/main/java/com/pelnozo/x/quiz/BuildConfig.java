package com.pelnozo.x.quiz;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
