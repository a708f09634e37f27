/*
 * Static helpers for device and network state. They classify the active connection as unconnected,
 * Wi-Fi, 2G or 3G (as a code or a name), test reachability by running one ping, copy display
 * metrics into Init, choose a cache directory, and read the Wi-Fi MAC and the first non-loopback
 * IP. Every method works on the Context or Activity its caller passes in; only initDeviceInfo
 * writes shared state.
 */
package com.android.library.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * 手机系统相关工具类
 * 
 */
public class SystemUtil {
	
	/**
	 * Return codes of getNetType; getNetworkType maps them to "2G", "3G" and "wifi".
	 */
	public static final int NETWORK_UNCONNECTED = 0;
	public static final int NETWORK_WIFI = 1;
	public static final int NETWORK_2G = 2;
	public static final int NETWORK_3G = 3;
	
	/**
	 * 判断非wifi环境是否是2G/3G
	 * @param context
	 * @return 2G-2, 3G-3
	 */
	public static int getNetType(Context context){
		int result = NETWORK_UNCONNECTED;
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        if (networkInfo != null) {
        	// Only Wi-Fi and mobile are classified. Any other active type leaves the result at
        	// NETWORK_UNCONNECTED.
        	if(networkInfo.getType() == ConnectivityManager.TYPE_WIFI){
        		result = NETWORK_WIFI;
        	}else if(networkInfo.getType() == ConnectivityManager.TYPE_MOBILE){
        		TelephonyManager telephonyManager = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);
                // Mobile subtypes not listed here, such as LTE or HSPA, hit the default case and
                // return NETWORK_UNCONNECTED (0) even while connected.
                switch (telephonyManager.getNetworkType()) {
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        result = NETWORK_2G;
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                        result = NETWORK_3G;
                        break;
                    default:
                        break;
                }
        		
        	}
		}
        return result;
	}
	
	public static String getNetworkType(Context context){
		int netWorkType = getNetType(context);
		// Null whenever getNetType returns NETWORK_UNCONNECTED, which includes connected networks
		// of unlisted types.
		String netWorkName = null;
		if(netWorkType == NETWORK_2G){
			netWorkName = "2G";
		}else if(netWorkType == NETWORK_3G){
			netWorkName = "3G";
		}else if(netWorkType == NETWORK_WIFI){
			netWorkName = "wifi";
		}
		return netWorkName;
	}
	
	public static boolean isNetworkAvailable(Context context) {
		// Returns true only when the active network reports itself available and the ping command
		// prints at least one line.
		boolean result = false;
		ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (cm.getActiveNetworkInfo() != null) {
        	result = networkInfo.isAvailable();
        }
        //验证是否能访问通网络
        if(result){
        	// "-c 1 -w 1" sends one packet with a 1-second deadline. Success is judged by whether
        	// any output line appears, not by the exit status. The call blocks the calling thread
        	// while waiting for output.
        	result = ping("ping -c 1 -w 1 www.baidu.com") == null ? false : true;
        }
        return result;
    }
	
	/**
	 * Takes a full command line, which exec splits on whitespace. Returns the first line of
	 * standard output, or null when there is no output or an IOException occurs.
	 */
	private static String ping(String ip) {
		String returnCMD = null;
		try {
			Process process = Runtime.getRuntime().exec(ip);
			BufferedReader br = new BufferedReader(new InputStreamReader(
					process.getInputStream()));
			returnCMD = br.readLine();
			if (returnCMD != null) {
				return returnCMD;
			} else {
				br.close();
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * Writes only the four display fields of Init. The pixel sizes follow the orientation current
	 * at the time of the call.
	 */
	public static void initDeviceInfo(Activity activity) {
		Display display = activity.getWindowManager().getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		display.getMetrics(dm);
		Init.DEVICE_HEIGHT = dm.heightPixels;
		Init.DEVICE_WIDTH = dm.widthPixels;
		Init.DEVICE_DENSITY = dm.density;
		Init.DEVICE_DENSITY_DPI = dm.densityDpi;
	}

	public static String getCachePath(Context context) {
		String cachePath = "";
		// The external cache is used when media is mounted or storage is built in. Otherwise, or
		// when the external cache dir is unavailable, the internal cache dir is used.
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())
				|| !isExternalStrorageRemovable()) {
			File externalCacheDir = getExternalCachDir(context);
			// getExternalCacheDir can return null, for example when storage is not ready; the
			// internal cache directory is then used.
			cachePath = externalCacheDir != null ? externalCacheDir.getPath()
					: context.getCacheDir().getPath();
		} else {
			cachePath = context.getCacheDir().getPath();
		}
		return cachePath;
	}

	public static File getExternalCachDir(Context context) {
		File cacheDir = null;
		// From Froyo (API 8) the platform supplies the external cache directory. Before that, the
		// path is built by hand as <external storage>/Android/data/<package>/cache/ and is not
		// created here.
		if (VersionUtil.hasFroyo()) {
			cacheDir = context.getExternalCacheDir();
		} else {
			final String cacheDirPath = "/Android/data/"
					+ context.getPackageName() + "/cache/";
			cacheDir = new File(Environment.getExternalStorageDirectory()
					.getPath() + cacheDirPath);
		}
		return cacheDir;
	}
	
	public static boolean isExternalStrorageRemovable(){
		// Before Gingerbread, storage is treated as removable, so getCachePath then decides only
		// by the mount state.
		if(VersionUtil.hasGingerbread()){
			return Environment.isExternalStorageRemovable();
		}else{
			return true;
		}
		
	}
	
	public static String getLocalMacAddress(Context context){
		WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		// Reads the MAC address from the current Wi-Fi connection info.
		return info.getMacAddress();
	}
    
    public static String getLocalIpAddress(Context context){
    	try {
			// Returns the first non-loopback address in enumeration order, IPv4 or IPv6. Returns
			// null when there is none or when listing the interfaces throws SocketException.
			Enumeration<NetworkInterface> en_netInterface = NetworkInterface.getNetworkInterfaces();
			while (en_netInterface.hasMoreElements()) {
				NetworkInterface ni = (NetworkInterface) en_netInterface.nextElement();
				Enumeration<InetAddress> en_ip = ni.getInetAddresses();
				while (en_ip.hasMoreElements()) {
					InetAddress ip = en_ip.nextElement();
					if(!ip.isLoopbackAddress())
						return ip.getHostAddress().toString();
				}
			}
		} catch (SocketException e) {
			Log.e("WifiPreferenceIpAddress", e.toString());
		}
		return null;
    }
}
