/*
 * A settings row with a tip text and a checkbox, where the row itself handles taps. The checkbox
 * is not clickable, so handleClick is the path that toggles it and reports the new state to the
 * listener. setDefChecked sets the state without telling the listener.
 */
package com.fenneLin.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.fenneLin.utils.ThemeHelper;

public class CustomSingleChoice extends LinearLayout
{
	public interface CheckChangedListener
	{
		void onCheckChanged(CustomSingleChoice view, boolean checked);
	}

	private final AutoNightTextView tipView;
	private final CheckBox checkBox;
	private CheckChangedListener listener;

	public CustomSingleChoice(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setGravity(Gravity.CENTER_VERTICAL);
		tipView = new AutoNightTextView(context);
		tipView.setColors(ThemeHelper.getInstance().dayColors[2].iValue, ThemeHelper.getInstance().nightColors[2].iValue);
		// A width of 0 with weight 1 lets the tip fill the space left after the checkbox.
		addView(tipView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		checkBox = new CheckBox(context);
		checkBox.setClickable(false);
		addView(checkBox);
	}
	public void setTipText(String text)
	{
		tipView.setText(text);
	}
	public void setDefChecked(boolean checked)
	{
		checkBox.setChecked(checked);
	}
	public void setOnCheckChangedListener(CheckChangedListener listener)
	{
		this.listener = listener;
	}
	public void handleClick()
	{
		checkBox.toggle();
		if (listener != null)
			listener.onCheckChanged(this, checkBox.isChecked());
	}
}
