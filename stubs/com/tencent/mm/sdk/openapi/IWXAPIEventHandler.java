/* Stand-in for the WeChat SDK's handler of requests and answers coming back from WeChat. */
package com.tencent.mm.sdk.openapi;

public interface IWXAPIEventHandler {

    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
