/*
 * Holds one text value that can only be read.
 */
package com.quavofen.ace.emdr;

public class TextHolder {

	private String text;

	public String getText() {
		return text;
	}

}
