/*
 * Wraps a title-less Dialog built from a layout with the buttons tips_btn1 and tips_btn2, and
 * shows it as soon as it is constructed. The setters return this so calls can chain after create,
 * each changing the dialog already on screen. Clicks go to one optional listener. With
 * autoDismiss, the dialog closes after every button click.
 */
package com.fenneLin.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.qifu.reader.R;

public class TipsDialog implements View.OnClickListener
{
	public interface OnButtonClickListener
	{
		void onButtonClick(int button_id);
	}

	private final Dialog dialog;
	private final Button button1, button2;
	private final boolean autoDismiss;
	private OnButtonClickListener listener;

	/**
	 * The layout must contain both button ids for the listener setup to work. setMessage also
	 * needs des_tv.
	 */
	private TipsDialog(Activity activity, int layout, boolean autoDismiss)
	{
		this.autoDismiss = autoDismiss;
		dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(layout);
		button1 = (Button) dialog.findViewById(R.id.tips_btn1);
		button2 = (Button) dialog.findViewById(R.id.tips_btn2);
		button1.setOnClickListener(this);
		button2.setOnClickListener(this);
		dialog.show();
	}
	public static TipsDialog create(Activity activity, boolean autoDismiss)
	{
		return new TipsDialog(activity, R.layout.textreader_tips_dialog_plain, autoDismiss);
	}
	public static TipsDialog fromLayout(Activity activity, int layout, boolean autoDismiss)
	{
		return new TipsDialog(activity, layout, autoDismiss);
	}
	public static TipsDialog fromLayoutWithArgs(Activity activity, int layout, boolean autoDismiss, Object... args)
	{
		return new TipsDialog(activity, layout, autoDismiss);
	}
	public Dialog getDialog()
	{
		return dialog;
	}
	public TipsDialog setMessage(String message)
	{
		((TextView) dialog.findViewById(R.id.des_tv)).setText(message);
		return this;
	}
	/**
	 * Only the first two names are used, and a null name hides its button. For example,
	 * setButtons("OK", null) leaves a single button.
	 */
	public TipsDialog setButtons(String name1, String name2, String... others)
	{
		setButton(button1, name1);
		setButton(button2, name2);
		return this;
	}
	private void setButton(Button button, String name)
	{
		button.setText(name);
		button.setVisibility(name == null ? View.GONE : View.VISIBLE);
	}
	/**
	 * false hides the second button. true leaves its visibility as it was.
	 */
	public TipsDialog setTwoButtons(boolean two)
	{
		if (!two)
			button2.setVisibility(View.GONE);
		return this;
	}
	public TipsDialog setMaskColor(int color)
	{
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(color));
		return this;
	}
	public TipsDialog setDimEnabled(boolean enabled)
	{
		if (enabled)
			dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		else
			dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		return this;
	}
	public TipsDialog setCancelable(boolean cancelable)
	{
		dialog.setCancelable(cancelable);
		return this;
	}
	public TipsDialog setOnButtonClickListener(OnButtonClickListener listener)
	{
		this.listener = listener;
		return this;
	}
	public void setWindowSize(int width, int height)
	{
		dialog.getWindow().setLayout(width, height);
	}
	@Override
	public void onClick(View v)
	{
		// button1 reports 0 and the other button -1. The listener runs before the dismiss.
		if (listener != null)
			listener.onButtonClick(v == button1 ? 0 : -1);
		if (autoDismiss)
			dialog.dismiss();
	}
}
