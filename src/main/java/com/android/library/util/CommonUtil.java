/*
 * Holds a shared rapid-click check and a test for empty or "null" strings.
 */
package com.android.library.util;

import android.text.TextUtils;

public class CommonUtil {

    private static long  lastClickTime;

    public static boolean isRapidClick() {
        long currentTime = System.currentTimeMillis();
        // Clicks 1–999 ms after the last accepted click are rapid and do not move the timer. With
        // clicks at 0, 500 and 1200 ms, only the 500 ms click is rapid.
        boolean isFastClick = currentTime-lastClickTime>0 && currentTime-lastClickTime<1000;
        if (!isFastClick) {
            lastClickTime = currentTime;
        }
        return isFastClick;
    }
    //判断是否为空
    public static boolean isEmptyOrNull(String str){
        // The literal text "null" also counts as empty.
        return TextUtils.isEmpty(str)||(str.equals("null"));
    }

}
