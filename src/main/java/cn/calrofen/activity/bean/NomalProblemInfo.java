/*
 * Read-only pair of an HTML file name and a title, filled by reflection.
 */
package cn.calrofen.activity.bean;

/**
 * 常见问题
 */
public class NomalProblemInfo {

	private String htmlFileName;
	private String title;

	public String getHtmlFileName() {
		return htmlFileName;
	}

	public String getTitle() {
		return title;
	}

}
