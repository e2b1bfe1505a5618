/*
 * Logging helpers whose three methods have empty bodies, so calling them produces no output.
 */
package com.evdeno.qqb.utils;

/**
 * 日志信息工具类
 * 
 * 
 */
public class LogUtils {
    private static final String FILTER_NAME="TAG";

    public static void error(String errorString){
    }

    public static void degug(String debugString){
    }

    public static void info(String infoString){
    }
}
