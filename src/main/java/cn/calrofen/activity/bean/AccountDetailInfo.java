/*
 * Mutable account detail record holding time, money, type and renwu as strings, with no parsing or
 * checks on any value.
 */
package cn.calrofen.activity.bean;

public class AccountDetailInfo {
	
	/**
	 * Fields are package-private, so code in this package can read or write them without going
	 * through the accessors.
	 */
	String time;
	
	String money;
	
	String type;
	
	String renwu;
	
	

	public String getMoney() {
		return money;
	}

	public String getRenwu() {
		return renwu;
	}

	public String getTime() {
		return time;
	}

	public String getType() {
		return type;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public void setRenwu(String renwu) {
		this.renwu = renwu;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setType(String type) {
		this.type = type;
	}
	
	
	

}
