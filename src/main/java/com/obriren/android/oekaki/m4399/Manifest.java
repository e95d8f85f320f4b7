/*
 * Exposes one custom permission name as a constant string for other code.
 */
package com.obriren.android.oekaki.m4399;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String KW_SDK_BROADCAST="com.obriren.android.oekaki.permission.KW_SDK_BROADCAST";
    }
}
