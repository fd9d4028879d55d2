/*
 * Debug logger that prefixes each message with the calling file name and line number, found by
 * creating a Throwable and reading its stack trace. Each public method first checks isDebuggable,
 * then records the caller into shared static fields, then builds the text with createLog. The
 * one-argument variants use the caller's file name as the tag. As isDebuggable always returns
 * false, every call returns before doing any work.
 */
package com.rallabex.wmenggame.utils;

import android.text.TextUtils;
import android.util.Log;

public class Logger {

    /**
     * These fields are shared by all callers and overwritten on each call. createLog reads them
     * right after getMethodNames sets them.
     */
    static String className;
    static String methodName;
    static int lineNumber;

    private static String createLog( String log ) {

        StringBuffer buffer = new StringBuffer();
         buffer.append("==").append("(").append(className).append(":").append(lineNumber).append(")");
        buffer.append( "==" );

        buffer.append( "Log:" );
        buffer.append( log );

        return buffer.toString();
    }

    private static void getMethodNames( StackTraceElement[] sElements ) {
        // Index 1 is the frame that called the public logging method, because index 0 is that
        // method itself, where the Throwable was created. Empty names fall back to fixed
        // placeholders.
        className = TextUtils.isEmpty(sElements[1].getFileName()) ? "ClassNameNotCatch": sElements[1].getFileName();
        methodName = TextUtils.isEmpty(sElements[1].getMethodName()) ? "MethodNameNotCatch": sElements[1].getMethodName();
        lineNumber = sElements[1].getLineNumber();
    }

    public static void e(String message ) {
        if (!isDebuggable()) return;

        getMethodNames(new Throwable().getStackTrace());
        Log.e(className,createLog(message));

    }

    public static void e(String tag, String message ) {
        if (!isDebuggable()) return;

        getMethodNames(new Throwable().getStackTrace());
        Log.e(tag,createLog(message));

    }

    public static void i( String message ) {
        if ( !isDebuggable() )
            return;
        getMethodNames(new Throwable().getStackTrace());
        Log.i(className,createLog(message));
    }
    public static void i(String tag, String message ) {
        if (!isDebuggable()) return;

        getMethodNames(new Throwable().getStackTrace());
        Log.i(tag,createLog(message));

    }

    public static void d(String message ) {
        if ( !isDebuggable() )
            return;
        getMethodNames(new Throwable().getStackTrace());
        Log.d(className,createLog(message));
    }

    public static void d(String tag, String message ) {
        if ( !isDebuggable() )
            return;
        getMethodNames(new Throwable().getStackTrace());
        Log.d(tag,createLog(message));
    }

    public static void v(String message ) {
        if ( !isDebuggable() )
            return;
        getMethodNames(new Throwable().getStackTrace());
        Log.v(className,createLog(message));
    }

    public static void v(String tag, String message ) {
        if ( !isDebuggable() )
            return;
        getMethodNames(new Throwable().getStackTrace());
        Log.v(tag,createLog(message));

    }

    public static void w(String message ) {
        if ( !isDebuggable() )
            return;
        getMethodNames(new Throwable().getStackTrace());
        Log.w(className,createLog(message));
    }

    public static void w(String tag,String message ) {
        if ( !isDebuggable() )
            return;
        getMethodNames(new Throwable().getStackTrace());
        Log.w(tag,createLog(message));
    }

    /**
     * Gates every logging method; with false here, no stack walk and no Log call happens.
     */
    public static boolean isDebuggable() {
        return false;
    }



}
