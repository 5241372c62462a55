/*
 * Holds a single string constant, the name of a custom push-message permission.
 */
package com.daldato;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.hxgbank.school.app.permission.JPUSH_MESSAGE";
    }
}
