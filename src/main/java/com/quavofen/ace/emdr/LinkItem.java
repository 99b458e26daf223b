/*
 * Holds a link's Uri and label, plus summary and detail texts.
 */
package com.quavofen.ace.emdr;

import android.net.Uri;

public class LinkItem {

	private Uri uri;
	private String label;
	private String summary;
	private String detail;

	LinkItem(Uri uri, String label, String summary, String detail) {
		this.uri = uri;
		this.label = label;
		this.summary = summary;
		this.detail = detail;
	}

	/**
	 * Parses the string into a Uri and gives the link no summary or detail text.
	 */
	LinkItem(String uriString, String label) {
		this.uri = Uri.parse(uriString);
		this.label = label;
		this.summary = "";
		this.detail = "";
	}

	public Uri getUri() {
		return uri;
	}

	/**
	 * Returns text even when uri is null, so callers need no null check.
	 */
	public String getUriString() {
		return uri == null ? "" : uri.toString();
	}

	public String getLabel() {
		return label;
	}

}
