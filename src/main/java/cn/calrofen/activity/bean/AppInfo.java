/*
 * Plain holder for an app's name and package name, written and read through its accessors; the
 * fixed serialVersionUID keeps serialized copies readable across compatible class edits.
 */
package cn.calrofen.activity.bean;

import java.io.Serializable;

/**
 * 已安装应用的名称和包名
 */
public class AppInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String appName;
	private String pkgName;

	public String getAppName() {
		return appName;
	}

	public String getPkgName() {
		return pkgName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setPkgName(String pkgName) {
		this.pkgName = pkgName;
	}

}
