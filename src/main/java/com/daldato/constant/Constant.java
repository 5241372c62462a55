/*
 * Shared values: Handler message codes, share codes, a preferences key, the package and display
 * names, and SDK app IDs and secrets. Most are non-final statics, including IS_CODE_PUSH.
 */
package com.daldato.constant;

public class Constant {
    public static boolean IS_CODE_PUSH = true;

    /**
     * These what codes select the branch in AndroidModule's handler and must stay distinct.
     */
    public static final int PUSH_WHAT = 22;
    public static final int WECHAT_PAY = 15;

    public static final int SHARE_QQ = 11;
    public static final int SHARE_WECHAT_FRIENDS = 12;
    public static final int SHARE_WECHAT_CIRCLE = 13;
    public static final int SHARE_SINA = 14;

    /**
     * SystemUtils compares this with process names and task package names.
     */
    public static String PACKAGE_NAME = "com.hxgbank.school.app";
    public static String APP_NAME = "好习惯教师版";
    public static String RECEIVE_NOTIFICATION = "receive_notification";

    public static String WX_APPID = "YOUR_WX_APPID";
    public static String WX_SECRET = "YOUR_WX_SECRET";

    public static String QQ_APPID = "YOUR_QQ_APPID";
    public static String QQ_SECRET = "YOUR_QQ_SECRET";

    public static String WB_APPID = "YOUR_WB_APPID";
    public static String WB_SECRET = "YOUR_WB_SECRET";

}
