/* Stand-in for the Umeng push message (com.umeng.message.a.a_2 as the code names it): carries the push's extra fields. */
package com.umeng.message.a;

import java.util.Map;

public class a_2 {

    /** The extra key/value pairs of the push. */
    public Map<String, String> u;
}
