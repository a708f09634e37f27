/* Stand-in for the Umeng push message (UMessage): carries the push's extra fields. */
package com.umeng.message.entity;

import java.util.Map;

public class UMessage {

    /** The extra key/value pairs of the push. */
    public Map<String, String> extra;
}
