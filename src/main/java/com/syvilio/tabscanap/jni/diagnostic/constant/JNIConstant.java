/*
 * Holds diagnosis state as plain public static fields, shared by all code in the process and
 * changed by direct assignment; nothing resets them except a later assignment.
 */
package com.syvilio.tabscanap.jni.diagnostic.constant;

/**
 * 诊断过程中的全局状态
 */
public class JNIConstant {
    public static boolean isRecordDataStream = false;
    public static long setCountCurrTime = 0;
    public static String VIN_CODE = "";
    public static int VciStatus = 0;
    /** The goods the running coding works on. */
    public static String GoodsId = "";
    /** Whether an A1 diagnosis (a coding session) is running. */
    public static boolean A1Diag = false;
    public static boolean isCodingOp = false;
}
