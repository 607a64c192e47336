/*
 * Plain holder of one suggested app: ListAppAdapter shows its name and content and loads the icon
 * URL, and link holds the package id; each field stays null until it is set.
 */
package com.lib.softforlifesdk.model;

/**
 * A suggested app: name, description, icon URL and its package id (link).
 */
public class ApplicationModel {
	String name;
	String content;
	String icon;
	String link;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}
}
