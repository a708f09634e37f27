/* Stand-in for the WeChat SDK's answer base. */
package com.tencent.mm.sdk.openapi;

public class BaseResp {

    public static class ErrCode {
        public static final int ERR_OK = 0;
    }

    public int errCode;

    public String errStr;

    public String transaction;
}
