/*
 * Collects dialog options in fields and packs them into an argument Bundle on a fresh
 * DlgDisclaimer. An int field of -1 means "not set". Where a resource id and a string exist for
 * the same item, the id is stored and the string is skipped. Cancelability and an optional target
 * fragment are applied directly to the dialog instead of the Bundle.
 */
package com.quavofen.ace.emdr;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

//------------------------------------------------------------------------------
/**
 * A builder for {@link DlgDisclaimer}.
 */
public class DisclaimerBuilder {
	/**
	 * Every int option starts at -1, the "not set" value tested in build.
	 */
	private int icon = -1;
	private int checkedItem = -1;
	private int titleId = -1;
	private String title;
	private int messageId = -1;
	private String message;
	private int positiveTextId = -1;
	private String positiveText;
	private int negativeTextId = -1;
	private String negativeText;
	private int neutralTextId = -1;
	private String neutralText;
	private int itemsId = -1;
	private String[] items;
	private boolean[] checkedItems;
	private boolean cancelable = true;
	private Fragment targetFragment;
	private Bundle params;
	/**
	 * Passed with targetFragment only; it is ignored when no target fragment is set.
	 */
	private int targetRequestCode;

	public DlgDisclaimer build() {
		DlgDisclaimer dlg = new DlgDisclaimer();
		if (targetFragment != null) dlg.setTargetFragment(targetFragment, targetRequestCode);
		
		final Bundle args = new Bundle();
		if (icon != -1) args.putInt("icon", icon);
		// A title id wins over the title string; only one of the two keys is written.
		if (titleId != -1) args.putInt("title_id", titleId);
		else if (title != null) args.putString("title", title);
		if (messageId != -1) args.putInt("message_id", messageId);
		else if (message != null) args.putString("message", message);
		if (positiveTextId != -1) args.putInt("positive_text_id", positiveTextId);
		else if (!TextUtils.isEmpty(positiveText)) args.putString("positive_text", positiveText);
		if (negativeTextId != -1) args.putInt("negative_text_id", negativeTextId);
		else if (!TextUtils.isEmpty(negativeText)) args.putString("negative_text", negativeText);
		if (neutralTextId != -1) args.putInt("neutral_text_id", neutralTextId);
		else if (!TextUtils.isEmpty(neutralText)) args.putString("neutral_text", neutralText);
		if (itemsId != -1) args.putInt("items_id", itemsId);
		else if (items != null) args.putStringArray("items", items);
		if (checkedItem != -1) args.putInt("checked_item", checkedItem);
		if (checkedItems != null) args.putBooleanArray("checked_items", checkedItems);
		if (params != null) args.putBundle("params", params);
		dlg.setCancelable(cancelable);
		// The arguments are set after every key is added.
		dlg.setArguments(args);
		
		return dlg;
	}
	
}
