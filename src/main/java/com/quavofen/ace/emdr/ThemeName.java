/*
 * Eight app themes saved by ordinal, with mappings to the ad library's themes.
 */
package com.quavofen.ace.emdr;

import com.quavofen.ads.base.AdTheme;

public enum ThemeName {
	Light, Dark, Pink, Blue, Green, Brown, Gold, Silver;
	
	public static ThemeName fromIndex(int index) {
		// The linear search returns null for an index outside 0 to 7 instead of throwing, unlike
		// EmdrBackground.fromIndex.
		ThemeName result = null;
    	for (ThemeName theme : ThemeName.values()) {
    		if (theme.ordinal() == index) {
    			result = theme;
    			break;
    		}
    	}
		return result;
	}

	public AdTheme toLibraryTheme() {
		switch (this) {
		case Dark:
			return AdTheme.Dark;
		case Pink:
			return AdTheme.Pink;
		case Blue:
			return AdTheme.Blue;
		case Green:
			return AdTheme.Green;
		case Brown:
			return AdTheme.Brown;
		case Gold:
			return AdTheme.Gold;
		case Silver:
			return AdTheme.Silver;
		// Light has no case of its own and maps to AdTheme.Light through this default.
		default:
			return AdTheme.Light;
		}
	}

	public AdTheme toLibraryBaseTheme() {
		switch (this) {
		case Dark:
			return AdTheme.Dark;
		// Only Dark keeps a dark base; every colored theme falls back to the Light base.
		default:
			return AdTheme.Light;
		}
	}
}
