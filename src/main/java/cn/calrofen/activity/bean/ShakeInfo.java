/*
 * Read-only shake result carrying a base URL, content, HTML, id and image as strings; it is
 * Serializable, so it travels as an intent extra, which the tests read back with
 * getSerializableExtra.
 */
package cn.calrofen.activity.bean;

import java.io.Serializable;

/**
 * 摇一摇的结果
 */
public class ShakeInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String baseUrl;
	private String content;
	private String html;
	private String id;
	private String image;

	public String getBaseUrl() {
		return baseUrl;
	}

	public String getContent() {
		return content;
	}

	public String getHtml() {
		return html;
	}

	public String getId() {
		return id;
	}

	public String getImage() {
		return image;
	}

}
