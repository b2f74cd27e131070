package com.syvilio.tabscanap.jni.diagnostic.constant;

/**
 * 诊断过程中的全局状态
 */
public class JNIConstant {
    public static boolean isRecordDataStream = false;
    public static long setCountCurrTime = 0;
    public static String VIN_CODE = "";
    public static int VciStatus = 0;
}
