/*
 * Plain holder for three score strings, one for install and two numbered check scores, with no
 * defaults, so each getter returns null until its setter runs.
 */
package cn.calrofen.activity.bean;

public class ScoreBean {

	private String installScore;
	private String check1Score;
	private String check2Score;
	
	public String getCheck1Score() {
		return check1Score;
	}
	public String getCheck2Score() {
		return check2Score;
	}
	public String getInstallScore() {
		return installScore;
	}

	public void setCheck1Score(String check1Score) {
		this.check1Score = check1Score;
	}

	public void setCheck2Score(String check2Score) {
		this.check2Score = check2Score;
	}

	public void setInstallScore(String installScore) {
		this.installScore = installScore;
	}
}
