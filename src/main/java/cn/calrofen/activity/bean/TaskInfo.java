/*
 * Serializable record for one task entry. It carries display text, reward and count strings, task
 * ids, download details for an app package, and two numbered sets of check descriptions and
 * scores. Every field is a package-private String, so classes in the same package can read or
 * write them directly without the accessors. No field is initialized, so each getter returns null
 * until a setter or a direct assignment gives it a value. Numeric-looking values such as counts,
 * sizes and scores must be parsed by the caller.
 */
package cn.calrofen.activity.bean;

import java.io.Serializable;

public class TaskInfo implements Serializable{

	String title;
	String desc;
	String icon;
	String status;
	String reward;
	/**
	 * totalNum and remainNum are separate strings with no link between them; nothing here lowers
	 * remainNum or checks it against totalNum.
	 */
	String totalNum;
	String remainNum;

	/**
	 * followTaskId and shareTaskId are independent; either, both or neither may be set, since the
	 * bean enforces nothing between them.
	 */
	String followTaskId;
	String shareTaskId;
	String send;//广播推送内容
	
	String apkAdId;//广告id
	
	/**
	 * The apk fields describe one downloadable package; size and count values are strings, so any
	 * arithmetic on them needs parsing first.
	 */
	String apkFileUrl;
	String apkIconFileUrl;
	String apkPackageName;
	String apkVersion;
	String apkFileSize;
	/**
	 * A single string despite the plural name, so any splitting into separate URLs must happen
	 * outside this bean.
	 */
	String apkImageFileUrls;
	String apkInstallNumber;
	String apkPlayNumber;
	String apkScoreInstall;
	String apkIntroduce;
	
	String starLevel;//应用星级
	
	String name;//应用名
	
	//一审友好度
	String checkDes1;
	String checkDes2;
	String checkDes3;
	String checkDes4;

	/**
	 * Scores are numbered to match the descriptions above, 1 to 4 in this group. The bean does not
	 * link a description to its score, so keeping the two together is the caller's job.
	 */
	String checkScore1;
	String checkScore2;
	String checkScore3;
	String checkScore4;
	
	//二审友好度
	String checkDes5;
	String checkDes6;
	String checkDes7;
	
	/**
	 * The second group holds three pairs, numbered on from the first group (5 to 7) rather than
	 * restarting at 1.
	 */
	String checkScore5;
	String checkScore6;
	String checkScore7;
	
	//表示每天每个用户检查次数
	String allowCheckNum;

	/**
	 * Free strings with no default and no check against any fixed set of values.
	 */
	String type;
	String wechat;
	String article;
			
	/**
	 * Accessors are sorted by field name, not by the grouping of the fields above; each only
	 * returns or replaces its own field.
	 */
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
	public String getApkIconFileUrl() {
		return apkIconFileUrl;
	}
	public String getApkImageFileUrls() {
		return apkImageFileUrls;
	}
	public String getApkInstallNumber() {
		return apkInstallNumber;
	}
	public String getApkIntroduce() {
		return apkIntroduce;
	}
	public String getApkPackageName() {
		return apkPackageName;
	}
	public String getApkPlayNumber() {
		return apkPlayNumber;
	}
	public String getApkScoreInstall() {
		return apkScoreInstall;
	}
	public String getApkVersion() {
		return apkVersion;
	}
	public String getArticle() {
		return article;
	}
	public String getCheckDes1() {
		return checkDes1;
	}
	public String getCheckDes2() {
		return checkDes2;
	}
	public String getCheckDes3() {
		return checkDes3;
	}
	public String getCheckDes4() {
		return checkDes4;
	}
	public String getCheckDes5() {
		return checkDes5;
	}
	public String getCheckDes6() {
		return checkDes6;
	}
	public String getCheckDes7() {
		return checkDes7;
	}
	public String getCheckScore1() {
		return checkScore1;
	}
	public String getCheckScore2() {
		return checkScore2;
	}
	public String getCheckScore3() {
		return checkScore3;
	}
	public String getCheckScore4() {
		return checkScore4;
	}
	public String getCheckScore5() {
		return checkScore5;
	}
	public String getCheckScore6() {
		return checkScore6;
	}
	public String getCheckScore7() {
		return checkScore7;
	}
	public String getDesc() {
		return desc;
	}
	public String getFollowTaskId() {
		return followTaskId;
	}
	public String getIcon() {
		return icon;
	}
	public String getName() {
		return name;
	}
	public String getRemainNum() {
		return remainNum;
	}
	public String getReward() {
		return reward;
	}
	public String getSend() {
		return send;
	}
	public String getShareTaskId() {
		return shareTaskId;
	}
	public String getStarLevel() {
		return starLevel;
	}
	public String getStatus() {
		return status;
	}
	public String getTitle() {
		return title;
	}
	public String getTotalNum() {
		return totalNum;
	}
	public String getType() {
		return type;
	}
	public String getWechat() {
		return wechat;
	}
	/**
	 * Setters store the given value as is, including null or an empty string, and never touch a
	 * related field such as the matching checkScore or checkDes.
	 */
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
	public void setApkIconFileUrl(String apkIconFileUrl) {
		this.apkIconFileUrl = apkIconFileUrl;
	}
	public void setApkImageFileUrls(String apkImageFileUrls) {
		this.apkImageFileUrls = apkImageFileUrls;
	}
	public void setApkInstallNumber(String apkInstallNumber) {
		this.apkInstallNumber = apkInstallNumber;
	}
	public void setApkIntroduce(String apkIntroduce) {
		this.apkIntroduce = apkIntroduce;
	}
	public void setApkPackageName(String apkPackageName) {
		this.apkPackageName = apkPackageName;
	}
	public void setApkPlayNumber(String apkPlayNumber) {
		this.apkPlayNumber = apkPlayNumber;
	}
	public void setApkScoreInstall(String apkScoreInstall) {
		this.apkScoreInstall = apkScoreInstall;
	}
	public void setApkVersion(String apkVersion) {
		this.apkVersion = apkVersion;
	}
	public void setArticle(String article) {
		this.article = article;
	}
	public void setCheckDes1(String checkDes1) {
		this.checkDes1 = checkDes1;
	}
	public void setCheckDes2(String checkDes2) {
		this.checkDes2 = checkDes2;
	}
	public void setCheckDes3(String checkDes3) {
		this.checkDes3 = checkDes3;
	}
	public void setCheckDes4(String checkDes4) {
		this.checkDes4 = checkDes4;
	}
	public void setCheckDes5(String checkDes5) {
		this.checkDes5 = checkDes5;
	}
	public void setCheckDes6(String checkDes6) {
		this.checkDes6 = checkDes6;
	}
	public void setCheckDes7(String checkDes7) {
		this.checkDes7 = checkDes7;
	}
	public void setCheckScore1(String checkScore1) {
		this.checkScore1 = checkScore1;
	}
	public void setCheckScore2(String checkScore2) {
		this.checkScore2 = checkScore2;
	}
	public void setCheckScore3(String checkScore3) {
		this.checkScore3 = checkScore3;
	}
	public void setCheckScore4(String checkScore4) {
		this.checkScore4 = checkScore4;
	}
	public void setCheckScore5(String checkScore5) {
		this.checkScore5 = checkScore5;
	}
	public void setCheckScore6(String checkScore6) {
		this.checkScore6 = checkScore6;
	}
	public void setCheckScore7(String checkScore7) {
		this.checkScore7 = checkScore7;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public void setFollowTaskId(String followTaskId) {
		this.followTaskId = followTaskId;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setRemainNum(String remainNum) {
		this.remainNum = remainNum;
	}
	public void setReward(String reward) {
		this.reward = reward;
	}
	public void setSend(String send) {
		this.send = send;
	}
	public void setShareTaskId(String shareTaskId) {
		this.shareTaskId = shareTaskId;
	}
	public void setStarLevel(String starLevel) {
		this.starLevel = starLevel;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setTotalNum(String totalNum) {
		this.totalNum = totalNum;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setWechat(String wechat) {
		this.wechat = wechat;
	}
	
	
}
