/*
 * Shows a list of TextHolder items as rows of the platform's one-line list layout, putting each
 * item's getText into the text1 view.
 */
package com.quavofen.ace.emdr;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class ItemListAdapter extends ArrayAdapter<TextHolder> {
	
	private LayoutInflater inflater;
	private List<TextHolder> items;

	public ItemListAdapter(Context context, int resource, List<TextHolder> items) {
		super(context, resource, items);
		this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;
	}
	
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// The recycled view passed in is replaced, so every call inflates a new row.
		view = inflater.inflate(android.R.layout.simple_list_item_1, null);
		TextView textTitle = (TextView) view.findViewById(android.R.id.text1);
		textTitle.setText(items.get(position).getText());
		return view;
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows instead of throwing.
		return items == null? 0 : items.size();
	}

}
