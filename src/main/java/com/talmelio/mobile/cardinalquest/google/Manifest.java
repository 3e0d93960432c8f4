/*
 * Holds the app's custom permission name as a string constant.
 */
package com.talmelio.mobile.cardinalquest.google;

public final class Manifest {
    public static final class permission {
        public static final String ReadSharedData2 = "com.talmelio.permission.ReadSharedData2";
    }
}
