package com.android.library.navigation;

import android.content.res.Configuration;

/**
 * 配置变化
 */
public interface ConfigurationListener {

    /**
     * 配置变化的响应方法
     */
    void onConfigurationChanged(Configuration newConfig);

}
