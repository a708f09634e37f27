/*
 * Stand-in for the Baidu map SDK's geocoder. It answers from PLACES, a small table keyed by city,
 * or by city followed by address: an address listed under its city gives its own point, any other
 * address in a listed city gives the city's point, and an empty address or an unlisted city is not
 * found. Answers arrive on the main thread.
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;

import java.util.HashMap;
import java.util.Map;

public class GeoCoder {

    public static final Map<String, LatLng> PLACES = new HashMap<String, LatLng>();

    static {
        PLACES.put("北京", new LatLng(39.9042, 116.4074));
        PLACES.put("上海", new LatLng(31.2304, 121.4737));
        PLACES.put("广州", new LatLng(23.1291, 113.2644));
        PLACES.put("深圳", new LatLng(22.5431, 114.0579));
        PLACES.put("杭州", new LatLng(30.2741, 120.1551));
        PLACES.put("成都", new LatLng(30.5728, 104.0668));
    }

    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up the fixed PLACES table instead of the Baidu service and always returns true; city
     * 杭州 with an unlisted address gets the city point 30.2741, 120.1551.
     */
    public boolean geocode(GeoCodeOption option) {
        LatLng found = null;
        if (!TextUtils.isEmpty(option.address)) {
            found = PLACES.get(option.city + option.address);
            if (found == null) {
                found = PLACES.get(option.city);
            }
        }
        final GeoCodeResult result = new GeoCodeResult(found, option.address);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onGetGeoCodeResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
