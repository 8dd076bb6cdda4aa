/*
 * Base for pages that live as children of one shared ViewFlipper, used as a stack whose last child
 * is the top page. showPages and bringToFront push views onto the end, calling the onPageSwitch
 * hook first. backTo and dismissPage pop back down. Each transition hides the soft keyboard, sets
 * its own slide animations before switching, and leaves the opposite pair set afterwards.
 * setContext and setFlipper must be called before any of these four methods, since all of them use
 * both.
 */
package com.ralsadex.hyt.unionpay.plugin.ui.authpay;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.ralsadex.hyt.unionpay.plugin.R;
import com.ralsadex.hyt.unionpay.plugin.activity.IndexActivity;
import com.ralsadex.hyt.unionpay.plugin.ui.util.Dialogs;

public class PageController
{	
	protected Context context;
	protected ViewFlipper flipper;
	protected LayoutInflater inflater;
	protected View contentView;
	/**
	 * Integer maths, multiplying before dividing. At densityDpi 240, 10 becomes 2400 / 160 = 15;
	 * fractions are dropped.
	 */
	public static int toDensityPixels(final int pixels)
	{
		// 以160dpi为基准换算
		return IndexActivity.densityDpi * pixels / 160;	}
	
	/**
	 * Works on the single exit button held statically by IndexActivity. Hiding ignores listener
	 * and text. When shown, a null listener keeps the current one, and a null or empty text keeps
	 * the current label.
	 */
	public static void setActionButton(
			final android.view.View.OnClickListener listener,
			 
			final String text,
			final boolean visible)
	{
		final Button button = IndexActivity.exitButton;
		if (!visible) button.setVisibility(View.GONE);
		else
		{
			button.setVisibility(View.VISIBLE);
			if (listener != null) button.setOnClickListener(listener);
			if (text != null && !text.equals("")) button.setText(text);
		}
	}
	
	private synchronized ViewFlipper getFlipper()
	{
		return flipper;
	}
	
	private void setRightSlideAnim()
	{
		flipper.setInAnimation(context, R.anim.tcl_upay_push_right_in); //输入动画效果
		flipper.setOutAnimation(context, R.anim.tcl_upay_push_right_out);//输出动画效果
	}
	
	private void setLeftSlideAnim()
	{
		flipper.setInAnimation(context, R.anim.tcl_upay_push_left_in); //输入动画效果
		flipper.setOutAnimation(context, R.anim.tcl_upay_push_left_out); //输出动画效果
	}
	
	public View getView()
	{
		return contentView;
	}
	
	/**
	 * 为创建的View设置上下文
	 * 
	 * @param context
	 */
	public final void setContext (final Context context)
	{
		this.context = context;
	}
	
	/**
	 * 传入Bundle数据 *
	 * 
	 * @param bundle the bundle
	 */
	public void setArguments(final Bundle bundle)
	{
	
	}
	
	public final void setContentView(final View view)
	{
		this.contentView = view;
	}
	
	public final void setFlipper(final ViewFlipper flipper)
	{
		this.flipper = flipper;
	}
	
	public final void showMessage(final String message)
	{
		Dialogs.createDialog(context, 1, "确定", null, message, null).show();
	}
	
	public final void showHintDialog(final String message, final int imageRes)
	{
		Dialogs.createDialog(context, 4, imageRes, message, null).show();
	}
	
	/**
	 * Pages keep their array order, and each ends up after every existing child.
	 */
	public final void showPages(final View[] pages)
	{
		final InputMethodManager inputmanger = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputmanger.hideSoftInputFromWindow(getFlipper().getWindowToken(), 0);
		onPageSwitch();
		final int count = pages.length;
		for (int i = 0; i < count; i++)
		{
			final View child = pages[i];
			// Removing first moves a page already in the flipper to the end instead of adding it
			// twice, which addView rejects for a view that already has a parent.
			getFlipper().removeView(child);
			getFlipper().addView(child);
		}
		setLeftSlideAnim();
		// Shows the last child: the last page of the array, or the existing top page when the
		// array is empty.
		getFlipper().setDisplayedChild(getFlipper().getChildCount() - 1);
		setRightSlideAnim();
	}
	/**
	 * 页面切换前调用 *
	 */
	public void onPageSwitch()
	{
		
	}
	
	/**
	 * One flag per controller, starting collapsed, so the first toggleDetail call expands.
	 */
	protected boolean isDetailCollapsed = true;
	public final void toggleDetail(final View view)
	{
		// The tapped view's parent must contain the detail layout, amount text and toggle image
		// looked up below.
		final View detailTitle = (View) view.getParent();
		final RelativeLayout detail = (RelativeLayout) detailTitle
				.findViewById(R.id.tcl_payhead1_hide_layout);
		final TextView amountDisplay = (TextView) detailTitle.findViewById(R.id.tcl_payAmtText);
		final ImageView toggleBtn = (ImageView) detailTitle
				.findViewById(R.id.tcl_right_show_order_btn);
		if (isDetailCollapsed)
		{
			toggleBtn.setImageResource(R.drawable.tcl_upay_stretch_up);
			detail.setVisibility(View.VISIBLE);
			amountDisplay.setBackgroundColor(0xFFF3F7FA);
			isDetailCollapsed = false;
		}
		else
		{
			toggleBtn.setImageResource(R.drawable.tcl_upay_stretch_down);
			detail.setVisibility(View.GONE);
			amountDisplay.setBackgroundResource(R.drawable.tcl_upay_bottom_white_corner_style);
			isDetailCollapsed = true;
		}
	}
	/**
	 * Returns false and changes nothing when pageView is already the top or is not in the flipper.
	 */
	public final boolean backTo(final View pageView)
	{
		synchronized (new Object())
		{
			final InputMethodManager inputmanger =
					(InputMethodManager) context
							.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputmanger.hideSoftInputFromWindow(getFlipper().getWindowToken(), 0);
			if (getFlipper().indexOfChild(pageView) == getFlipper().getChildCount() - 1)
			{
				return false;
			}
			final int index = getFlipper().indexOfChild(pageView);
			if (index == -1)
			{
				return false;
			}
			setRightSlideAnim();
			getFlipper().setDisplayedChild(index);
			// Drops every page above the target. Example: children A B C D and backTo(B) give
			// index 1, then 4 - 1 - 1 = 2 views are removed from index 2, leaving A B.
			getFlipper().removeViews(index + 1,
					flipper.getChildCount() - flipper.getDisplayedChild() - 1);
			setLeftSlideAnim();
			return true;
		}
	}
	
	public final View getContentView()
	{
		return contentView;
	}
	
	
	
	public final void dismissPage(final View pageView)
	{
		synchronized (new Object())
		{
			final InputMethodManager inputManager =
					(InputMethodManager) context
							.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(contentView.getWindowToken(), 0);
			final int index = getFlipper().indexOfChild(pageView);
			if (index == -1)
			{
				return;
			}
			setRightSlideAnim();
			// Steps back one child from the displayed one and only then removes pageView, so
			// pageView should be the displayed page.
			getFlipper().showPrevious();
			getFlipper().removeView(pageView);
			setLeftSlideAnim();
		}
	}
	
	public final void bringToFront(final View pageView)
	{
		synchronized (new Object())
		{
			final InputMethodManager inputManager =
					(InputMethodManager) context
							.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(getFlipper().getWindowToken(), 0);
			// A page already on top is left alone and onPageSwitch is not called.
			if (getFlipper().indexOfChild(pageView) == getFlipper().getChildCount() - 1)
				return;
			onPageSwitch();
			getFlipper().removeView(pageView);
			setLeftSlideAnim();
			getFlipper().addView(pageView);
			// showNext advances one child, so it lands on the appended page when the displayed
			// page was the last one before the append.
			getFlipper().showNext();
			setRightSlideAnim();
		}
	}
}
