/*
 * Read-only record of duihuan, status and time as strings; with no setters, only reflection can
 * fill them.
 */
package cn.calrofen.activity.bean;

/**
 * 兑换记录，status为"0"待审核、"1"待兑换、"2"已到账，其他为已驳回
 */
public class DuiHuanInfo {

	private String duihuan;
	private String status;
	private String time;

	public String getDuihuan() {
		return duihuan;
	}

	public String getStatus() {
		return status;
	}

	public String getTime() {
		return time;
	}

}
