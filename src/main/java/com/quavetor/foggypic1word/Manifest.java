/*
 * Holds the app-specific C2D_MESSAGE permission name used by push messaging.
 */
package com.quavetor.foggypic1word;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.quavetor.foggypic1word.permission.C2D_MESSAGE";
    }
}
