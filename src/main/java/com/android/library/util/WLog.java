/*
 * Wraps android.util.Log behind the static enabled switch. Untagged messages and all format
 * variants go through printLog, which reads the caller's stack frame to build a "[
 * (File.java:line)#Method ] " prefix. When no tag is given, printLog uses the caller's file name
 * as the tag. The two-string info, debug and info2 overloads write straight to Log.i with no
 * prefix.
 */
package com.android.library.util;

import android.util.Log;

/**
 * {@link Log} 包装类；调用输出日志功能时，取得调用的源代码信息，再输出到 Logcat
 * <ul>
 * <li>定义了一个标志 {@link #enabled} 变量，用于控制日志是否打印</li>
 * </ul>
 */
public class WLog {
    /**
     * Public and mutable. When it is false, every logging method returns without output.
     */
    public static boolean enabled = true;

    /**
     * 基于调用堆栈，拼装详细的调用源代码信息 <br>
     *      [ (Xxxxxx.java:9)#AddTest ]
     * @param el 调用堆栈 StackTraceElement
     * @return 源代码信息说明字符串
     */
    private static String buildCallerPrefix(StackTraceElement el) {
        final String clssName = el.getFileName();
        final int line = el.getLineNumber();

        String func = el.getMethodName();
        // Capitalizes only the first letter, e.g. onClick becomes OnClick, while a constructor
        // frame stays <init>.
        func = func.substring(0, 1).toUpperCase() + func.substring(1);
        final StringBuilder prefix = new StringBuilder();
        prefix.append("[ ").append('(').append(clssName).append(":").append(line).append(')');
        prefix.append("#").append(func);
        prefix.append(" ] ");
        return prefix.toString();
    }

    private static String resolveTag(StackTraceElement el, String tag){
        final String clssName = el.getFileName();
        // A null tag becomes the caller's file name, e.g. AddAliasTask.java.
        return tag==null?clssName:tag;
    }

    //基本API，调用者位于堆栈固定深度，只能经一层公共方法调用
    private static void printLog(int type, String tag,Object msg){
        // Index 4 is taken as the caller's frame. A call from method run in Foo.java gives tag
        // Foo.java and a prefix like "[ (Foo.java:9)#Run ] ".
        final StackTraceElement stes[] = Thread.currentThread().getStackTrace();

        tag = resolveTag(stes[4],tag);
        msg = new StringBuilder(buildCallerPrefix(stes[4])).append(msg).toString();
        // Only VERBOSE, DEBUG, INFO and ERROR are handled; any other level prints nothing.
        switch(type){
            case Log.VERBOSE:{
                Log.v(tag, (String)msg);
            }break;
            case Log.DEBUG:{
                Log.d(tag, (String)msg);
            }break;
            case Log.INFO:{
                Log.i(tag, (String)msg);
            }break;
            case Log.ERROR:{
                Log.e(tag, (String)msg);
            }break;
        }
    }


    public static void info(String msg) {
        if (enabled){
            printLog(Log.INFO,null,msg);
        }
    }
    public static void info(String tag,String msg) {
        if (enabled){
            Log.i(tag, msg);
        }
    }


    /**
     * see {@link Log#i(String, String)}
     * @param tag
     * @param format
     * @param args
     */
    public static void info(String tag,String format, Object... args) {
        if (enabled){
            // String.format runs only when args are given, so text such as "100%" with no args is
            // logged unchanged.
            printLog(Log.INFO,tag,args.length>0 ? String.format(format, args) : format);
        }
    }

    /**
     * see {@link #info(String, String, Object...)}
     * @param format
     * @param args
     */
    public static void info(String format, Object... args) {
        // Forwards with the fixed tag "wl".
        info("wl",format,args);
    }

    public static void debug(String msg) {
        if (enabled){
            printLog(Log.DEBUG,null,msg);
        }
    }

    /**
     * Bypasses printLog, so no caller prefix is added.
     */
    public static void debug(String tag,String msg) {
        if (enabled){
            Log.i(tag, msg);
        }
    }

    /**
     * see {@link Log#d(String, String)}
     * @param format
     * @param args
     */
    public static void debug(String tag,String format, Object... args) {
        if (enabled){
            printLog(Log.DEBUG,tag,args.length>0 ? String.format(format, args) : format);
        }
    }

    /**
     * see {@link #debug(String, String, Object...)}
     * @param format
     * @param args
     */
    public static void debug(String format, Object... args) {
        debug("wl",format,args);
    }

    public static void error(String msg) {
        if (enabled){
            printLog(Log.ERROR,null,msg);
        }
    }
    /**
     * Also writes directly with no caller prefix, under the given tag.
     */
    public static void info2(String tag,String msg) {
        if (enabled){
            Log.i(tag, msg);
        }
    }
    /**
     * see {@link Log#e(String, String)}
     * @param tag
     * @param format
     * @param args
     */
    public static void error(String tag,String format, Object... args) {
        if (enabled){
            printLog(Log.ERROR,tag,args.length>0 ? String.format(format, args) : format);
        }
    }

    ///////////////////// VERBOSE /////////////////////////////////////////////////////

    /**
     * see {@link Log#v(String, String)}
     * @param tag
     * @param format
     * @param args
     */
    public static void verbose(String tag,String format, Object... args) {
        if (enabled){
            printLog(Log.VERBOSE,tag,args.length>0 ? String.format(format, args) : format);
        }
    }


}
