/*
 * Serializable record of one app task: where its package, icon and images are fetched from, its
 * title, package name, id, version and size, and scores and counters. Every value is a String
 * stored exactly as given. Callers must therefore parse sizes and counts themselves and handle
 * null or non-numeric text. Fields start as null except installDate, which starts as an empty
 * string.
 */
package cn.calrofen.activity.bean;

import java.io.Serializable;

public class ApkTaskBean implements Serializable {

	/**
	 * Fixed stream identifier for Java serialization; changing it makes previously serialized
	 * instances fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1500185600918883576L;

	private String apkFileUrl; // 安装包的地址

	private String apkTitle;// 游戏名称

	private String apkPackageName; // 游戏包名

	/**
	 * Kept as one string; this class does no splitting or validation of its contents.
	 */
	private String apkImageFileUrls;

	private String apkAdId; // 游戏id

	private String apkFrom;

	private String apkIconFileUrl;

	private String apkVersion;// apk版本

	private String apkFileSize;

	/**
	 * The seven check scores and the install score are separate string fields, each with its own
	 * getter and setter, so adding another score means adding a field and both accessors here.
	 */
	private String apkScoreCheck1;

	private String apkScoreCheck2;

	private String apkScoreCheck3;

	private String apkScoreCheck4;

	private String apkScoreCheck5;

	private String apkScoreCheck6;

	private String apkScoreCheck7;

	private String apkScoreInstall;

	private String apkPlayNumber; // 体验人数

	private String allowCheckNum;// 可验收次数
	/**
	 * Starts as an empty string rather than null, so getInstallDate returns "" until
	 * setInstallDate is called, and a null test will not detect an unset date.
	 */
	private String installDate = "";

	public String getAllowCheckNum() {
		return allowCheckNum;
	}

	public String getApkAdId() {
		return apkAdId;
	}

	public String getApkFileSize() {
		return apkFileSize;
	}

	public String getApkFileUrl() {
		return apkFileUrl;
	}

	public String getApkFrom() {
		return apkFrom;
	}

	public String getApkIconFileUrl() {
		return apkIconFileUrl;
	}

	public String getApkImageFileUrls() {
		return apkImageFileUrls;
	}

	/**
	 * Declared between methods but still an ordinary instance field like those above; the accessor
	 * names follow the apkInstroduce spelling exactly.
	 */
	private String apkInstallNumber; // 安装人数
	private String apkInstroduce;

	public String getApkInstallNumber() {
		return apkInstallNumber;
	}

	public String getApkInstroduce() {
		return apkInstroduce;
	}

	public String getApkPackageName() {
		return apkPackageName;
	}

	public String getApkPlayNumber() {
		return apkPlayNumber;
	}

	public String getApkScoreCheck1() {
		return apkScoreCheck1;
	}

	public String getApkScoreCheck2() {
		return apkScoreCheck2;
	}

	public String getApkScoreCheck3() {
		return apkScoreCheck3;
	}

	public String getApkScoreCheck4() {
		return apkScoreCheck4;
	}

	public String getApkScoreCheck5() {
		return apkScoreCheck5;
	}

	public String getApkScoreCheck6() {
		return apkScoreCheck6;
	}

	public String getApkScoreCheck7() {
		return apkScoreCheck7;
	}

	public String getApkScoreInstall() {
		return apkScoreInstall;
	}

	public String getApkTitle() {
		return apkTitle;
	}

	public String getApkVersion() {
		return apkVersion;
	}

	public String getInstallDate() {
		return installDate;
	}

	public String getStarLevel() {
		return starLevel;
	}

	/**
	 * Declared after its getter, which Java allows because instance fields can be referenced from
	 * methods regardless of textual order.
	 */
	private String starLevel; // 评分等级

	public void setAllowCheckNum(String allowCheckNum) {
		this.allowCheckNum = allowCheckNum;
	}

	public void setApkAdId(String apkAdId) {
		this.apkAdId = apkAdId;
	}

	public void setApkFileSize(String apkFileSize) {
		this.apkFileSize = apkFileSize;
	}

	public void setApkFileUrl(String apkFileUrl) {
		this.apkFileUrl = apkFileUrl;
	}

	public void setApkFrom(String apkFrom) {
		this.apkFrom = apkFrom;
	}

	public void setApkIconFileUrl(String apkIconFileUrl) {
		this.apkIconFileUrl = apkIconFileUrl;
	}

	public void setApkImageFileUrls(String apkImageFileUrls) {
		this.apkImageFileUrls = apkImageFileUrls;
	}

	public void setApkInstallNumber(String apkInstallNumber) {
		this.apkInstallNumber = apkInstallNumber;
	}

	public void setApkInstroduce(String apkInstroduce) {
		this.apkInstroduce = apkInstroduce;
	}

	public void setApkPackageName(String apkPackageName) {
		this.apkPackageName = apkPackageName;
	}

	public void setApkPlayNumber(String apkPlayNumber) {
		this.apkPlayNumber = apkPlayNumber;
	}

	public void setApkScoreCheck1(String apkScoreCheck1) {
		this.apkScoreCheck1 = apkScoreCheck1;
	}

	public void setApkScoreCheck2(String apkScoreCheck2) {
		this.apkScoreCheck2 = apkScoreCheck2;
	}

	public void setApkScoreCheck3(String apkScoreCheck3) {
		this.apkScoreCheck3 = apkScoreCheck3;
	}

	public void setApkScoreCheck4(String apkScoreCheck4) {
		this.apkScoreCheck4 = apkScoreCheck4;
	}

	public void setApkScoreCheck5(String apkScoreCheck5) {
		this.apkScoreCheck5 = apkScoreCheck5;
	}

	public void setApkScoreCheck6(String apkScoreCheck6) {
		this.apkScoreCheck6 = apkScoreCheck6;
	}

	public void setApkScoreCheck7(String apkScoreCheck7) {
		this.apkScoreCheck7 = apkScoreCheck7;
	}

	public void setApkScoreInstall(String apkScoreInstall) {
		this.apkScoreInstall = apkScoreInstall;
	}

	public void setApkTitle(String apkTitle) {
		this.apkTitle = apkTitle;
	}

	public void setApkVersion(String apkVersion) {
		this.apkVersion = apkVersion;
	}

	/**
	 * Accepts null too, which replaces the empty-string default and makes getInstallDate return
	 * null.
	 */
	public void setInstallDate(String installDate) {
		this.installDate = installDate;
	}

	public void setStarLevel(String starLevel) {
		this.starLevel = starLevel;
	}

}
