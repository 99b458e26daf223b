/*
 * Theme values passed with each view request and stored by AdProvider.
 */
package com.quavofen.ads.base;

public enum AdTheme {
	Light,
	Dark,
	Pink,
	Blue,
	Green,
	Brown,
	Gold,
	Silver;
}
