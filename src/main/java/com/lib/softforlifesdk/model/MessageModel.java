/*
 * Plain record of one message from the message service; MessageDialog shows title and message,
 * loads the image at avatarUrl and appends link to its store links. Fields stay null or 0 until
 * their setters run.
 */
package com.lib.softforlifesdk.model;

/**
 * A message from the message service: what to show, and the package id of the app it points to.
 * resultCode 2 means the service has shown every message and started over.
 */
public class MessageModel {
	int id;
	int resultCode;
	String title;
	String message;
	String link;
	/**
	 * Null in the messages the install, rate and share dialogs build, so the avatar download fails
	 * quietly and the image stays as laid out.
	 */
	String avatarUrl;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getResultCode() {
		return resultCode;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}
}
