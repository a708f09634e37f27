/* Stand-in for the Sina Weibo SDK's share request base. */
package com.sina.weibo.sdk.api.share;

public class BaseRequest {

    public String transaction;
}
