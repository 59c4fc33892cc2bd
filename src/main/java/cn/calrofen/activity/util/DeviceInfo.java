/*
 * Stateless static queries of device, telephony and network state: an emulator heuristic, SIM
 * readiness, network availability, the city of the last known location, a coarse network label and
 * a device identifier with fallbacks. Each takes a Context and reads system services per call.
 */
package cn.calrofen.activity.util;

import android.content.Context;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Vibrator;
import android.provider.Settings.Secure;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class DeviceInfo {

	/**
	 * Tests run in order and the first hit returns true: vibrator absent on API above 13, blank or
	 * all-zero IMEI, an sdk-style product, brand "generic", then an empty ANDROID_ID. Any
	 * exception, such as a missing phone permission, leaves false.
	 */
	public static boolean isEmulator(Context context) {
		boolean result = false;
		Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		int sdk = Build.VERSION.SDK_INT;
		// On API 13 and below the vibrator test is skipped and the identity checks run instead.
		if (sdk > 13 && !vibrator.hasVibrator()) {
			result = true;
		} else {
			try {
				TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				String imei = telephonyManager.getDeviceId();
				String imsi = telephonyManager.getSubscriberId();
				Log.d("imeiimsi", imei + "      " + imsi);
				// The "0+" pattern catches an IMEI of zeros of any length.
				if (imei == null || imei.trim().length() == 0 || imei.matches("0+")) {
					result = true;
				}else {
					if (imei != null && imei.equals("000000000000000")) {
						result = true;
					}else {
						String model = Build.MODEL;
						String product = Build.PRODUCT;
						Log.d("MODELPRODUCT", model + "      " + product);
						// Matches product exactly "sdk" or containing "_sdk" or "sdk_".
						if (product != null && (product.equals("sdk") || product.contains("_sdk") || product.contains("sdk_"))) {
							result = true;
						}else {
							if ("generic".equals(Build.BRAND)) {
								result = true;
							} else {
								String androidId = Secure.getString(context.getContentResolver(), Secure.ANDROID_ID);
								Log.d("ares", "ANDROID_ID: " + androidId);
								if (TextUtils.isEmpty(androidId) || "google_sdk".equals(Build.PRODUCT) || "sdk".equals(Build.PRODUCT)) {
									result = true;
								}
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	public static boolean isSimReady(Context context) {
		boolean result = false;
		try{
			TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// Any SIM state other than ready, or an exception, returns false.
			if (TelephonyManager.SIM_STATE_READY == telephonyManager.getSimState()){
				result = true;
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		return result;
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// No active network counts as unavailable.
		return activeNetworkInfo != null ? activeNetworkInfo.isAvailable() : false;
	}

	/**
	 * Returns the first geocoder result's locality; "" when there is no last location, no result
	 * or an IOException, and the string "null" when no enabled provider fits the criteria.
	 */
	public static String getCity(Context context) {
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Criteria criteria = new Criteria();
		criteria.setAccuracy(Criteria.ACCURACY_LOW);
		criteria.setAltitudeRequired(false);
		criteria.setBearingRequired(false);
		criteria.setCostAllowed(false);
		criteria.setPowerRequirement(Criteria.POWER_LOW);
		String provider = lm.getBestProvider(criteria, true);
		String city = "";
		if (provider != null) {
			Location loc = lm.getLastKnownLocation(provider);
			if (loc != null) {
				double lat = loc.getLatitude();
				double lng = loc.getLongitude();
				Geocoder gc = new Geocoder(context, Locale.getDefault());
				try {
					List<Address> locationList = gc.getFromLocation(lat, lng, 1);
					if (locationList.size() > 0) {
						return locationList.get(0).getLocality();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} else {
			city = "null";
		}

		return city;
	}

	public static String getNetworkType(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// Codes: 0 none, 1 wap, 2 2g, 3 3g, 4 wifi; they are mapped to labels at the end.
		int type = 0;
		if (info == null || !info.isConnected()) {
			type = 0;
		} else {
			String networkTypeName = info.getTypeName();
			if (networkTypeName.equalsIgnoreCase("WIFI")) {
				type = 4;
			} else if (networkTypeName.equalsIgnoreCase("MOBILE")) {
				String proxyHost = Proxy.getDefaultHost();
				// A mobile connection with a default proxy host is labeled "wap" whatever the
				// radio type.
				if (TextUtils.isEmpty(proxyHost)) {
					TelephonyManager teleManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
					int networkType = teleManager.getNetworkType();
					boolean is3G = false;
					switch (networkType) {
					case TelephonyManager.NETWORK_TYPE_UMTS:
						is3G = true;
						break;
					case TelephonyManager.NETWORK_TYPE_HSDPA:
						is3G = true;
						break;
					case TelephonyManager.NETWORK_TYPE_HSUPA:
						is3G = true;
						break;
					case TelephonyManager.NETWORK_TYPE_HSPA:
						is3G = true;
						break;
					case TelephonyManager.NETWORK_TYPE_EVDO_0:
						is3G = true;
						break;
					case TelephonyManager.NETWORK_TYPE_EVDO_A:
						is3G = true;
						break;
					case TelephonyManager.NETWORK_TYPE_EVDO_B:
					case TelephonyManager.NETWORK_TYPE_EHRPD:
					case TelephonyManager.NETWORK_TYPE_HSPAP:
					case TelephonyManager.NETWORK_TYPE_LTE: // 4G也不是2g，归入最快的一档
						is3G = true;
						break;
					default:
						break;
					}
					// Any unlisted radio type, such as GPRS or EDGE, yields "2g", while LTE yields
					// "3g".
					type = is3G ? 3 : 2;
				} else {
					type = 1;
				}
			} else {
				type = 0;
			}
		}

		String networkType = "null";
		switch (type) {
		case 0:
			networkType = "null";
			break;
		case 1:
			networkType = "wap";
			break;
		case 2:
			networkType = "2g";
			break;
		case 3:
			networkType = "3g";
			break;
		case 4:
			networkType = "wifi";
			break;
		default:
			networkType = "null";
			break;
		}

		return networkType;
	}

	/**
	 * Tries in order: IMEI, line number, MAC prefixed "mac" with colons removed, "aid" plus
	 * ANDROID_ID when the MAC is the fixed value, and finally an ip-time-random string.
	 */
	public static String getDeviceIdentifier(Context context) {
		String result = "";
		// 取手机imei或手机号
		try {
			TelephonyManager phone = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			if (phone != null) {
				result = phone.getDeviceId();// 如果能取到有效的imei号，直接返回
				if (ResourceUtils.isNotEmpty(result)) {
					return result;
				}
				result = phone.getLine1Number();//取手机号
				if (ResourceUtils.isNotEmpty(result)) {
					return result;
				}
			}
		} catch (Exception e) {
			Logger.log("AndroidUtil", "获取不到手机信息.");
		}

		// 取网卡mac地址
		try {
			WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			// A null WifiManager, connection info or MAC throws, here or on replaceAll, and drops
			// into the catch fallback.
			String mac = wm.getConnectionInfo().getMacAddress();
			if ("02:00:00:00:00:00".equals(mac)) { // 新系统对所有设备都返回这个固定值，改用本机的ANDROID_ID
				return "aid" + Secure.getString(context.getContentResolver(), Secure.ANDROID_ID);
			}
			result = "mac" + mac.replaceAll(":", "");
		} catch (Exception e) {//获取网卡失败，获取本机ip-时间戳-随机数的串
			Logger.log("AndroidUtil", "获取不到网卡mac地址.");
			String ip = "virtualIp";//ip地址
			WifiManager wifiMan = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			if (wifiMan != null && wifiMan.isWifiEnabled() && wifiMan.getWifiState() == WifiManager.WIFI_STATE_ENABLED) {
				// The IP stays the raw int in decimal form, not dotted notation.
				ip = wifiMan.getConnectionInfo().getIpAddress() + "";
			}
			String now = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());//时间
			int ran = (int) (Math.random() * 1000);//随机数
			// The shape is ip-yyyyMMddHHmmss-n with n in 0 to 999, so repeated calls give
			// different values.
			result = ip + "-" + now + "-" + ran;
		}
		return result;
	}

}
