/* Stand-in for the Baidu map SDK's map: holds the markers put on it and its centre; draws nothing. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public final List<MarkerOptions> markers = new ArrayList<MarkerOptions>();

    public LatLng center;

    public void clear() {
        markers.clear();
    }

    /**
     * Returns nothing, unlike the Baidu SDK, whose addOverlay returns the added Overlay.
     */
    public void addOverlay(MarkerOptions options) {
        markers.add(options);
    }

    public void setMapStatus(MapStatusUpdate update) {
        center = update.target;
    }
}
