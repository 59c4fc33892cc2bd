/*
 * Plain value object for one app entry: id, package name, check type and time, name, star rating,
 * play count, two check scores, icon and file URLs, and channel, all as strings. It can be created
 * empty and filled through setters, or built in one call with the twelve-argument constructor. It
 * does not implement Serializable, so Java object serialization of it throws
 * NotSerializableException.
 */
package cn.calrofen.activity.bean;

public class AppVo {

	private String apkadid;		//应用标识应用是唯一的
	private String apppackagename;		//应用包名
	private String appchecktype;		//应用验收类型
	private String appchecktime;		//开始实际验收下载和安装的日期
	private String appname;			//APP名称
	private String appstar;			//APP星级
	private String appplaynumber;	//体验人数
	private String appscorecheck1;
	private String appscorecheck2;
	private String appIconUrl;
	private String appfileurl;
	private String channel;
	
	
	
	/**
	 * Leaves every field null, for code that creates the object first and then sets fields one by
	 * one.
	 */
	public AppVo() {
		super();
	}

	/**
	 * Assigns arguments to fields strictly by position. Because all twelve are String, a wrong
	 * order still compiles and silently stores values in the wrong fields; for example, swapping
	 * appname and appstar makes getAppname return the star rating.
	 */
	public AppVo(String apkadid, String apppackagename, String appchecktype,
			String appchecktime, String appname, String appstar,
			String appplaynumber, String appscorecheck1,
			String appscorecheck2, String appIconUrl, String appfileurl,String channel) {
		super();
		this.apkadid = apkadid;
		this.apppackagename = apppackagename;
		this.appchecktype = appchecktype;
		this.appchecktime = appchecktime;
		this.appname = appname;
		this.appstar = appstar;
		this.appplaynumber = appplaynumber;
		this.appscorecheck1 = appscorecheck1;
		this.appscorecheck2 = appscorecheck2;
		this.appIconUrl = appIconUrl;
		this.appfileurl = appfileurl;
		this.channel = channel;
	}

	public String getApkadid() {
		return apkadid;
	}

	public String getAppIconUrl() {
		return appIconUrl;
	}

	public String getAppchecktime() {
		return appchecktime;
	}

	public String getAppchecktype() {
		return appchecktype;
	}

	public String getAppfileurl() {
		return appfileurl;
	}

	public String getAppname() {
		return appname;
	}

	public String getApppackagename() {
		return apppackagename;
	}

	public String getAppplaynumber() {
		return appplaynumber;
	}

	public String getAppscorecheck1() {
		return appscorecheck1;
	}

	public String getAppscorecheck2() {
		return appscorecheck2;
	}

	public String getAppstar() {
		return appstar;
	}


	public String getChannel() {
		return channel;
	}

	public void setApkadid(String apkadid) {
		this.apkadid = apkadid;
	}

	public void setAppIconUrl(String appIconUrl) {
		this.appIconUrl = appIconUrl;
	}

	public void setAppchecktime(String appchecktime) {
		this.appchecktime = appchecktime;
	}

	public void setAppchecktype(String appchecktype) {
		this.appchecktype = appchecktype;
	}

	public void setAppfileurl(String appfileurl) {
		this.appfileurl = appfileurl;
	}

	public void setAppname(String appname) {
		this.appname = appname;
	}

	public void setApppackagename(String apppackagename) {
		this.apppackagename = apppackagename;
	}

	public void setAppplaynumber(String appplaynumber) {
		this.appplaynumber = appplaynumber;
	}

	public void setAppscorecheck1(String appscorecheck1) {
		this.appscorecheck1 = appscorecheck1;
	}

	public void setAppscorecheck2(String appscorecheck2) {
		this.appscorecheck2 = appscorecheck2;
	}

	public void setAppstar(String appstar) {
		this.appstar = appstar;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}
}
