/* Stand-in for the Sina Weibo SDK's share message (newer clients). */
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {

    public TextObject textObject;
}
