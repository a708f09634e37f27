/* Stand-in for the WeChat SDK's sign-in request and answer. */
package com.tencent.mm.sdk.openapi;

public class SendAuth {

    public static class Req extends BaseReq {
        public String scope;
        public String state;
    }

    public static class Resp extends BaseResp {
        /** The sign-in code the app exchanges for an access token. */
        public String token;
        public String state;
    }
}
