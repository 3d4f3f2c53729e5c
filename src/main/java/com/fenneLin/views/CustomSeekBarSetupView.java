/*
 * A settings row with a title, a numeric summary and a seek bar that maps its progress, which
 * starts at 0, onto a min-to-max range. setup stores min and sets the bar's max to max minus min.
 * Every progress change adds min back, updates the summary and tells the listener. handleClick
 * shows or hides the toolbar view.
 */
package com.fenneLin.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.qifu.reader.R;

public class CustomSeekBarSetupView extends LinearLayout implements SeekBar.OnSeekBarChangeListener
{
	public interface ProgressSelectedListener
	{
		void onProgressSelected(View view, int progress);
	}

	private final SeekBar seekBar;
	private final View toolbar;
	private int min;
	private ProgressSelectedListener listener;

	public CustomSeekBarSetupView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.custom_seekbar_setup, this);
		toolbar = findViewById(R.id.toolbar);
		seekBar = (SeekBar) findViewById(R.id.seekbar);
		seekBar.setOnSeekBarChangeListener(this);
	}
	public void setup(int min, int max, int value, String title)
	{
		this.min = min;
		((TextView) findViewById(R.id.title)).setText(title);
		// E.g. min 10, max 30 and value 18 give a bar max of 20 and progress 8; progress 8 read
		// back yields 18.
		seekBar.setMax(max - min);
		// If this changes the progress, onProgressChanged runs and the listener is told too,
		// whether or not the user moved the bar.
		seekBar.setProgress(value - min);
		((TextView) findViewById(R.id.summary)).setText(String.valueOf(value));
	}
	public void setOnProgressSelected(ProgressSelectedListener listener)
	{
		this.listener = listener;
	}
	public void handleClick()
	{
		toolbar.setVisibility(toolbar.getVisibility() == VISIBLE ? GONE : VISIBLE);
	}
	@Override
	public void onProgressChanged(SeekBar bar, int progress, boolean fromUser)
	{
		((TextView) findViewById(R.id.summary)).setText(String.valueOf(progress + min));
		if (listener != null)
			listener.onProgressSelected(this, progress + min);
	}
	@Override
	public void onStartTrackingTouch(SeekBar bar)
	{
	}
	@Override
	public void onStopTrackingTouch(SeekBar bar)
	{
	}
}
