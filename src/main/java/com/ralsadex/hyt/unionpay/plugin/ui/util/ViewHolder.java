/*
 * Caches a list row's title and two icon views for reuse.
 */
package com.ralsadex.hyt.unionpay.plugin.ui.util;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
	TextView titleView;
	ImageView iconView;
	ImageView secondIconView;
}
