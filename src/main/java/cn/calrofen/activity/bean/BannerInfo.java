/*
 * Serializable banner entry holding an activity code, an icon address and an apk file value as
 * strings, all null until set.
 */
package cn.calrofen.activity.bean;

import java.io.Serializable;

public class BannerInfo implements Serializable {

	String activityCode;
	/**
	 * banner 地址
	 */
	String icon;

	String apkFile;

	public String getActivityCode() {
		return activityCode;
	}

	public String getApkFile() {
		return apkFile;
	}

	public String getIcon() {
		return icon;
	}

	public void setActivityCode(String activityCode) {
		this.activityCode = activityCode;
	}

	public void setApkFile(String apkFile) {
		this.apkFile = apkFile;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

}
