/*
 * A settings row showing a title and the current choice from a list; handleClick opens a
 * single-choice dialog. setDataList must run before handleClick, since the dialog reads the list
 * and selected position from the stored content. Choosing an item moves the selected flag to it,
 * updates the position and the shown name, then tells the listener.
 */
package com.fenneLin.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.fenneLin.config.SettingListModel;
import com.fenneLin.utils.ThemeHelper;

public class CustomListSetupView extends LinearLayout
{
	public interface ItemSelectedListener
	{
		void onItemSelected(View view, int position);
	}
	public interface ItemClickListener
	{
		void onItemClick(int position, View view);
	}

	private final AutoNightTextView titleView;
	private final AutoNightTextView valueView;
	private SettingListModel.listContent content;
	private ItemSelectedListener listener;

	public CustomListSetupView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setOrientation(VERTICAL);
		titleView = new AutoNightTextView(context);
		valueView = new AutoNightTextView(context);
		// The title uses entry 2 and the value entry 3 of ThemeHelper's day and night tables; day
		// or night is picked once, here.
		titleView.setColors(ThemeHelper.getInstance().dayColors[2].iValue, ThemeHelper.getInstance().nightColors[2].iValue);
		valueView.setColors(ThemeHelper.getInstance().dayColors[3].iValue, ThemeHelper.getInstance().nightColors[3].iValue);
		addView(titleView);
		addView(valueView);
	}
	public void setDataList(SettingListModel.listContent content)
	{
		this.content = content;
		titleView.setText(content.subTitle);
		// selectedPosition must be a valid index into list, or get throws.
		valueView.setText(content.list.get(content.selectedPosition).name);
	}
	public void setOnItemSelected(ItemSelectedListener listener)
	{
		this.listener = listener;
	}
	public void handleClick()
	{
		String[] names = new String[content.list.size()];
		for (int i = 0; i < names.length; i++)
			names[i] = content.list.get(i).name;
		new AlertDialog.Builder(getContext()).setTitle(content.subTitle)
				.setSingleChoiceItems(names, content.selectedPosition, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						// Clears the old item's flag before setting the new one, so choosing the
						// same item again leaves it selected.
						dialog.dismiss();
						content.list.get(content.selectedPosition).selected = false;
						content.list.get(which).selected = true;
						content.selectedPosition = which;
						valueView.setText(content.list.get(which).name);
						if (listener != null)
							listener.onItemSelected(CustomListSetupView.this, which);
					}
				}).show();
	}
}
