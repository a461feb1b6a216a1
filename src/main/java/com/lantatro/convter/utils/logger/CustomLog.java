/*
 * Static logging methods take a tag and a message; every body is empty, so calls have no effect.
 */
package com.lantatro.convter.utils.logger;

/**
 * The app's own log wrapper; no call prints anything.
 */
public class CustomLog {
    /**
     * Verbose and debug accept any Object, unlike the String-only levels.
     */
    public static void verbose(String tag, Object message) {
    }

    public static void debug(String tag, Object message) {
    }

    public static void info(String tag, String message) {
    }

    public static void warning(String tag, String message) {
    }

    public static void error(String tag, String message) {
    }

    /**
     * The throwable is discarded too.
     */
    public static void error(String tag, String message, Throwable throwable) {
    }
}
