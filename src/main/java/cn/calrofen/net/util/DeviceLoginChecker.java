/*
 * Decides whether the app may continue on this device and fills the application's UserBean with
 * device details. checkDevice returns true only when the device has phone capability and a known
 * SIM state, a readable SIM, a network connection, and is not detected as an emulator. In every
 * other outcome it shows a toast or opens IntentActivity, finishes the activity and returns false.
 * Its results are kept in static fields, so the values from the last call are shared by every
 * caller.
 */
package cn.calrofen.net.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import cn.calrofen.activity.IntentActivity;
import cn.calrofen.activity.app.ZqdrApplication;
import cn.calrofen.activity.bean.UserBean;
import cn.calrofen.activity.util.DeviceInfo;
import cn.calrofen.activity.util.MetaDataReader;
import cn.calrofen.activity.util.StoragePaths;

/**
 * @Description:  检查设备是否可用，并初始化用户的设备信息
 */
public final class DeviceLoginChecker {
	private static UserBean userBean;
	
	private static ZqdrApplication application; 
	private static String versionFilePath = StoragePaths
			.getExternalRoot() + "/zqdr/data/version.ini";
	private static String encoding = "UTF-8";
	private static String pendingText = "";
	private static String channelId = "";
	private static boolean isNetworkAvailable;
	private static boolean isVirtualMachine;
	private static String location = "";
	
	public static boolean checkDevice(Activity activity) {
		application = (ZqdrApplication) activity.getApplication();
		userBean = application.getUserBean();
		// A fresh UserBean is used when the application has none yet; it is stored back only on
		// the path where both SIM checks pass.
		if (userBean == null)
		{
			userBean = new UserBean();
		}
		channelId = MetaDataReader.readMetaDataString(activity,
				"channel_id", "");
		userBean.setChannel_id(channelId);
		TelephonyManager tm = (TelephonyManager) activity
				.getSystemService(Context.TELEPHONY_SERVICE);
		String phoneNumber = tm.getLine1Number();	
		isNetworkAvailable = DeviceInfo.isNetworkAvailable(activity);/*网络是否连通标志*/
		isVirtualMachine = DeviceInfo.isEmulator(activity);/*手机是否是虚拟机标志*/
		location = DeviceInfo.getCity(activity);/*地址位置*/
		// An unknown SIM state or a missing phone capability rejects the device before SIM
		// readability is even tested.
		if (tm.getSimState() == TelephonyManager.SIM_STATE_UNKNOWN//SIM卡状态未知
				|| tm.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE //没有电话功能
		) {
		
			Toast.makeText(activity, "不支持该手机类型!", Toast.LENGTH_SHORT)
					.show();
			activity.finish();
		}else if(!DeviceInfo.isSimReady(activity)){//检查是否能获取sim信息
			Toast.makeText(activity, "手机SIM不可读,请插入手机卡!", Toast.LENGTH_SHORT)
			.show();
			activity.finish();
		}else{
			
			userBean.setM(phoneNumber);//电话号码
			userBean.setImei(DeviceInfo.getDeviceIdentifier(activity));//手机串号
			userBean.setD(Build.MODEL);//手机型号
			userBean.setLocation(location);//设置地址
			userBean.setNet(DeviceInfo.getNetworkType(activity));//网络类型
			application.setUserBean(userBean);
			// The UserBean has already been saved to the application at this point. A missing
			// network therefore still leaves the device data in place while IntentActivity is
			// started with where_from set to login.
			if (!isNetworkAvailable) {
				Intent intent = new Intent(activity,IntentActivity.class);
				intent.putExtra("where_from", "login");
				activity.startActivity(intent);
				activity.finish();
			}else if (isVirtualMachine) {
				Toast
						.makeText(activity, "本应用拒绝使用虚拟机!", Toast.LENGTH_SHORT)
						.show();
				activity.finish();
			} else {
				return true;
			}
		}
		return false;
	}
}
