package com.quavofen.mylib.backoffice;

/**
 * This enumeration lists all the possible variables of the backoffice scripting.
 */
enum BackOfficeKey {
	version, download, msgMain, msgExtra, amode10, amode11, amode12, amode20, amode21, amode22, amode30, amode31, amode32;
	
	public static final int count = values().length;
}
