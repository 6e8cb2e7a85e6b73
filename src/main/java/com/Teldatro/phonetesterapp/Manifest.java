/*
 * Holds one permission name as a string constant scoped to this app's package.
 */
package com.Teldatro.phonetesterapp;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.Teldatro.phonetesterapp.permission.C2D_MESSAGE";
    }
}
