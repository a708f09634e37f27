/* Stand-in for the Sina Weibo SDK's single share message (older clients). */
package com.sina.weibo.sdk.api;

public class WeiboMessage {

    public TextObject mediaObject;
}
