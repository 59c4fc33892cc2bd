/*
 * Serializable holder for three independent strings, checkType, desc and type, each null until its
 * setter runs and returned exactly as stored.
 */
package cn.calrofen.activity.bean;

import java.io.Serializable;

public class SignBean implements Serializable{

	private static final long serialVersionUID = -6586232587759102214L;
	private String checkType;
	private String desc;
	private String type;
	
	public String getCheckType() {
		return checkType;
	}
	public String getDesc() {
		return desc;
	}
	public String getType() {
		return type;
	}
	public void setCheckType(String checkType) {
		this.checkType = checkType;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public void setType(String type) {
		this.type = type;
	}
}
