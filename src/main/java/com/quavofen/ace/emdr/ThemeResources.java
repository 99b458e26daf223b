/*
 * Maps the theme and background style saved in shared preferences to colors, style ids and
 * drawable ids. The theme is stored as a string index under "theme" and the background as a string
 * ordinal under "emdrBackground". getCurrentTheme and getBackgroundStyle parse these, and the
 * lookups that take only a Context call them first, so every such call reads preferences again.
 * Each lookup is a switch over the enum with a fallback value.
 */
package com.quavofen.ace.emdr;

import android.content.Context;
import android.content.res.Resources;

import com.quavofen.mylib.android.PrefsUtil;

public class ThemeResources {

	/**
	 * Resolves the saved theme, then defers to the overload below for the actual color.
	 */
	public static int getThemeColor(Context context) {
		return getThemeColor(context, getCurrentTheme(context));
	}
	
	public static int getThemeColor(Context context, ThemeName theme) {
		Resources resources = context.getResources();
		// Light and Dark use fixed ARGB literals and the colored themes read color resources; this
		// initial value is what any case without a branch returns.
		int defColor = 0xff101010;
		
		switch (theme) {
		case Light:
			defColor = 0xffd1d1d1;
			break;
		case Dark:
			defColor = 0xff101010;
			break;
		case Pink:
			defColor = resources.getColor(R.color.my_color_pink1);
			break;
		case Blue:
			defColor = resources.getColor(R.color.my_color_blue1);
			break;
		case Green:
			defColor = resources.getColor(R.color.my_color_green1);
			break;
		case Brown:
			defColor = resources.getColor(R.color.my_color_brown1);
			break;
		case Gold:
			defColor = resources.getColor(R.color.my_color_gold1);
			break;
		case Silver:
			defColor = resources.getColor(R.color.my_color_silver1);
			break;
		default:
			break;
		}
		return defColor;
	}

	public static int getThemeStyle(ThemeName theme) {
		int resid;
		
		// Dark maps to the base Theme_MyApp style rather than a suffixed one, and the default
		// falls back to the Light style.
		switch (theme) {
		case Light:
			resid = R.style.Theme_MyApp_Light;
			break;
		case Dark:
			resid = R.style.Theme_MyApp;
			break;
		case Pink:
			resid = R.style.Theme_MyApp_Pink;
			break;
		case Blue:
			resid = R.style.Theme_MyApp_Blue;
			break;
		case Green:
			resid = R.style.Theme_MyApp_Green;
			break;
		case Brown:
			resid = R.style.Theme_MyApp_Brown;
			break;
		case Gold:
			resid = R.style.Theme_MyApp_Gold;
			break;
		case Silver:
			resid = R.style.Theme_MyApp_Silver;
			break;
		default:
			resid = R.style.Theme_MyApp_Light;
			break;
		}
		
		return resid;
	}

	public static int getPagerStripDrawable(Context context) {
		int resid;

		ThemeName theme = ThemeResources.getCurrentTheme(context);
		
		// Blue has no case here; it reaches the default, which returns the blue strip, so every
		// theme still gets its own strip.
		switch (theme) {
		case Light:
			resid = R.drawable.pagertitlestrip_light;
			break;
		case Dark:
			resid = R.drawable.pagertitlestrip_dark;
			break;
		case Pink:
			resid = R.drawable.pagertitlestrip_pink;
			break;
		case Green:
			resid = R.drawable.pagertitlestrip_green;
			break;
		case Brown:
			resid = R.drawable.pagertitlestrip_brown;
			break;
		case Gold:
			resid = R.drawable.pagertitlestrip_gold;
			break;
		case Silver:
			resid = R.drawable.pagertitlestrip_silver;
			break;
		default:
			resid = R.drawable.pagertitlestrip_blue;
			break;
		}
		
		return resid;
	}

	public static ThemeName getCurrentTheme(Context context) {
		// Preferences hold the index as a string, with "0" meaning Light by default; for example
		// "3" parses to 3 and gives Blue. A non-numeric value throws NumberFormatException, and an
		// index past 7 yields null, so the switches in callers throw NullPointerException.
		int index = Integer.parseInt(PrefsUtil.getString(context, "theme", "0"));
		return ThemeName.fromIndex(index);
	}

	public static String getThemeColorKey(ThemeName theme) {
		String key;

		// Only Dark has its own color key; all other themes share the light key.
		switch (theme) {
		case Dark:
			key = "dark_theme_color";
			break;
		default:
			key = "light_theme_color";
			break;
		}
		return key;
	}

	public static int getKnobDrawable(Context context) {
		int resid;
		ThemeName theme = getCurrentTheme(context);
		
		// Every one of the eight themes has a case, so the default is reached only by a constant
		// without one.
		switch (theme) {
		case Light:
			resid = R.drawable.ic_rotary_knob_light;
			break;
		case Dark:
			resid = R.drawable.ic_rotary_knob_dark;
			break;
		case Pink:
			resid = R.drawable.ic_rotary_knob_pink;
			break;
		case Blue:
			resid = R.drawable.ic_rotary_knob_blue;
			break;
		case Green:
			resid = R.drawable.ic_rotary_knob_green;
			break;
		case Brown:
			resid = R.drawable.ic_rotary_knob_brown;
			break;
		case Gold:
			resid = R.drawable.ic_rotary_knob_gold;
			break;
		case Silver:
			resid = R.drawable.ic_rotary_knob_silver;
			break;
		default:
			resid = R.drawable.ic_rotary_knob_light;
			break;
		}
		
		return resid;
	}

	public static int getStartButtonDrawable(Context context) {
		int resid;
		ThemeName theme = getCurrentTheme(context);
		
		switch (theme) {
		case Light:
			resid = R.drawable.ic_btn_start1_light;
			break;
		case Dark:
			resid = R.drawable.ic_btn_start1_dark;
			break;
		case Pink:
			resid = R.drawable.ic_btn_start1_pink;
			break;
		case Blue:
			resid = R.drawable.ic_btn_start1_blue;
			break;
		case Green:
			resid = R.drawable.ic_btn_start1_green;
			break;
		case Brown:
			resid = R.drawable.ic_btn_start1_brown;
			break;
		case Gold:
			resid = R.drawable.ic_btn_start1_gold;
			break;
		case Silver:
			resid = R.drawable.ic_btn_start1_silver;
			break;
		default:
			resid = R.drawable.ic_btn_start1_light;
			break;
		}
		
		return resid;
	}

	/**
	 * Pressed-state counterpart of getStartButtonDrawable, choosing the same per-theme image with
	 * the _press suffix.
	 */
	public static int getStartButtonPressedDrawable(Context context) {
		int resid;
		ThemeName theme = getCurrentTheme(context);
		
		switch (theme) {
		case Light:
			resid = R.drawable.ic_btn_start1_light_press;
			break;
		case Dark:
			resid = R.drawable.ic_btn_start1_dark_press;
			break;
		case Pink:
			resid = R.drawable.ic_btn_start1_pink_press;
			break;
		case Blue:
			resid = R.drawable.ic_btn_start1_blue_press;
			break;
		case Green:
			resid = R.drawable.ic_btn_start1_green_press;
			break;
		case Brown:
			resid = R.drawable.ic_btn_start1_brown_press;
			break;
		case Gold:
			resid = R.drawable.ic_btn_start1_gold_press;
			break;
		case Silver:
			resid = R.drawable.ic_btn_start1_silver_press;
			break;
		default:
			resid = R.drawable.ic_btn_start1_light_press;
			break;
		}
		
		return resid;
	}

	public static int getFlipIconDrawable(Context context) {
		int resid;
		
		ThemeName theme = getCurrentTheme(context);
		
		// Icon contrast is inverted: Dark gets the light icon and every other theme the dark icon.
		switch(theme) {
		case Dark:
			resid = R.drawable.flip_light_holo_48;
			break;
		default:
			resid = R.drawable.flip_dark_holo_48;
			break;
		}
		
		return resid;
	}

	public static EmdrBackground getBackgroundStyle(Context context) {
		// The fallback is the Default constant's ordinal, 0, as a string; an index outside 0 to 2
		// throws in EmdrBackground.fromIndex.
		int index = Integer.parseInt(PrefsUtil.getString(context, "emdrBackground", String.valueOf(EmdrBackground.Default.ordinal())));
		return EmdrBackground.fromIndex(index);
	}
	
	public static void setBackgroundStyle(Context context, EmdrBackground bg) {
		// Written in the same string-ordinal form getBackgroundStyle parses, so reordering the
		// EmdrBackground constants would change what saved values mean.
		PrefsUtil.putString(context, "emdrBackground", String.valueOf(bg.ordinal()));
	}

	public static int getBackgroundTheme(Context context) {
		EmdrBackground bg = getBackgroundStyle(context);
		int resid;
		
		// Default is the only constant without a case and gets the base Theme_Emdr style.
		switch(bg) {
		case HalfTransparent:
			resid = R.style.Theme_Emdr_Transparent_Half;
			break;
		case FullTransparent:
			resid = R.style.Theme_Emdr_Transparent_Full;
			break;
		default:
			resid = R.style.Theme_Emdr;
			break;
		}
		
		return resid;
	}

}
