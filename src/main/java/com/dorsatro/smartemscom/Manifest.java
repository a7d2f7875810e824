/*
 * Defines the app's custom permission names as string constants in a nested permission class.
 */
package com.dorsatro.smartemscom;

public final class Manifest
{
    public static final class permission {
        public static final String C2D_MESSAGE = "com.dorsatro.smartemscom.permission.C2D_MESSAGE";
        public static final String PushHandlerActivity = "com.dorsatro.smartemscom.permission.PushHandlerActivity";
    }
}
