/*
 * Binds a list of maps to rows inflated from one layout, each row with a title and up to two
 * icons. textKeys gives the map keys and viewIds the view ids, both in the order title, first
 * icon, second icon. A ViewHolder stored as the row's tag caches the three views, so reused rows
 * skip findViewById.
 */
package com.ralsadex.hyt.unionpay.plugin.ui.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * 可以带图标的ListAdapter
 * 
 */
public final class IconListAdapter extends BaseAdapter {

	private int[] viewIds;
	private int layoutId;
	private List items;
	private LayoutInflater inflater;
	private String[] textKeys;

	/**
	 * items must be a non-null list of Maps, and each array must hold at least three entries.
	 */
	public IconListAdapter(Context context, List items, int layoutId, String[] textKeys, int[] viewIds) {
		inflater = LayoutInflater.from(context);
		this.items = items;
		this.layoutId = layoutId;
		this.textKeys = textKeys;
		this.viewIds = viewIds;
		@SuppressWarnings("unused")
		int t = (items != null) ? items.size() : 0;
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		// The row id is simply the position.
		return position;
	}

	public final View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(layoutId, null);
			holder = new ViewHolder();
			holder.titleView = (TextView) convertView.findViewById(viewIds[0]);
			holder.secondIconView = (ImageView) convertView.findViewById(viewIds[2]);
			holder.iconView = (ImageView) convertView.findViewById(viewIds[1]);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Rows are reused, so the backgrounds and images left from an earlier position are cleared first.
		holder.iconView.setBackgroundDrawable(null);
		holder.secondIconView.setBackgroundDrawable(null);
		holder.iconView.setImageDrawable(null);
		holder.secondIconView.setImageDrawable(null);
		Map map = (Map) items.get(position);
		// Icon values must be Integer drawable resource ids; when a key is missing, that icon
		// stays cleared from the reset above.
		if (map.containsKey(textKeys[1])) {
			holder.iconView.setImageResource((Integer) map.get(textKeys[1]));
		}
		if (map.containsKey(textKeys[2])) {
			holder.secondIconView.setImageResource((Integer) map.get(textKeys[2]));
		}
		// The title value is cast to String, so it must be a String or absent.
		holder.titleView.setText((String) map.get(textKeys[0]));
		return convertView;
	}

}
