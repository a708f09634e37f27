/*
 * Geocodes a city and address taken from AppCache with the Baidu geocoder and marks the result on
 * a Baidu map. handleCreate reads both strings and starts the asynchronous lookup. The result
 * arrives in onGetGeoCodeResult, which places a marker, centres the map and toasts the
 * coordinates. The lifecycle overrides pass resume, pause and destroy on to the MapView and
 * release the geocoder.
 */
package com.pelratix.screen.dest.fragment.my.position.map;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.android.screen.base.AppCache;
import com.android.screen.base.BaseActivity;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.pelratix.job.R;

public class WAL_ShowOnMap extends BaseActivity implements OnGetGeoCoderResultListener {
	private String areaName = "";
	private String location = "";
	
	GeoCoder geoCoder = null;
	BaiduMap baiduMap = null;
	MapView mapView = null;

	@Override
	protected void handleCreate(Bundle savedInstanceState) {
		super.handleCreate(savedInstanceState);
		setContentView(R.layout.activity_geocoder);
		
		areaName = AppCache.getInstance().getString("area_name");
		location = AppCache.getInstance().getString("location");
		// Missing or empty values become empty strings, so the geocode option never receives null
		// text.
		if (TextUtils.isEmpty(areaName)) {
			areaName = "";
		}
		if (TextUtils.isEmpty(location)) {
			location = "";
		}
		Log.i("xxx", "areaName = " + areaName + " location = " + location);

		mapView = (MapView) findViewById(R.id.bmapView);
		baiduMap = mapView.getMap();

		geoCoder = GeoCoder.newInstance();
		// The listener is attached before geocode is called so the result has a receiver.
		geoCoder.setOnGetGeoCodeResultListener(this);
		geoCoder.geocode(new GeoCodeOption().city(areaName).address(location));
	}
	
	
	@Override
	protected void handleResume() {
		// The MapView needs the activity's lifecycle calls; resume and pause are passed on before
		// the base handling.
		mapView.onResume();
		super.handleResume();
	}
	
	@Override
	protected void handlePause() {
		mapView.onPause();
		super.handlePause();
	}
	
	@Override
	protected void handleDestroy() {
		mapView.onDestroy();
		geoCoder.destroy();
		super.handleDestroy();
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		// A null result or any error code ends here with a not-found toast and leaves the map
		// unchanged.
		if (result == null
				|| result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(WAL_ShowOnMap.this, "抱歉，未能找到结果",
					Toast.LENGTH_LONG).show();
			return;
		}
		// Clearing first leaves only the new marker on the map.
		baiduMap.clear();
		baiduMap.addOverlay(new MarkerOptions().position(
				result.getLocation()).icon(
				BitmapDescriptorFactory
						.fromResource(R.drawable.qq)));
		baiduMap.setMapStatus(MapStatusUpdateFactory
				.newLatLng(result.getLocation()));
		String strInfo = String.format(
				"纬度：%f 经度：%f",
				result.getLocation().latitude,
				result.getLocation().longitude);
		Toast.makeText(WAL_ShowOnMap.this, strInfo,
				Toast.LENGTH_LONG).show();
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// Handles reverse lookups the same way, but the toast shows the returned address instead
		// of coordinates.
		if (result == null
				|| result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(WAL_ShowOnMap.this, "抱歉，未能找到结果",
					Toast.LENGTH_LONG).show();
			return;
		}
		baiduMap.clear();
		baiduMap.addOverlay(new MarkerOptions().position(
				result.getLocation()).icon(
				BitmapDescriptorFactory
						.fromResource(R.drawable.qq)));
		baiduMap.setMapStatus(MapStatusUpdateFactory
				.newLatLng(result.getLocation()));
		Toast.makeText(WAL_ShowOnMap.this,
				result.getAddress(), Toast.LENGTH_LONG)
				.show();
	}
}
