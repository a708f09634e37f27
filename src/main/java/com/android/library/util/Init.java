/*
 * Process-wide mutable static store for device metrics, app and device identity, session values
 * and the current user. Other code fills these fields; for example, SystemUtil.initDeviceInfo sets
 * the height, width, density and density DPI. Fields not yet assigned hold 0, false or null.
 */
package com.android.library.util;

import com.pelratix.job.model.bean.UserBean;

/**
 * 存放初始化数据
 */
public class Init {

	public static int DEVICE_WIDTH;
	public static int DEVICE_HEIGHT;
	public static float DEVICE_DENSITY;
	public static int DEVICE_DENSITY_DPI;
	public static int DEVICE_STATUS_HEIGHT;
	public static int DEVICE_TITLE_HEIGHT;
	public static String DEVICE_MODEL;
	public static String DEVICE_OS;
	public static String DEVICE_IP;
	public static String DEVICE_ID;
	public static String DEVICE_MAC;
	public static String APP_VERSION_NAME;
	public static String PACKAGE_NAME;
	public static int APP_VERSION_CODE;
	public static String APP_NAME;
	public static String CACHE_PATH;
	public static String TMPPATH;
	public static String TMPPATHPIC;

	public static String tmpsessionid;
	public static String sessionid;
	public static String authToken;
	public static int errorCode;
	/** 网络访问模式 */
	public static int NET_WORK_MODE = 1;

	public static boolean hasInit = false;

	/**
	 * Created when the class loads, so it is non-null until some caller reassigns it.
	 */
	public static UserBean userBean = new UserBean();
}
