/*
 * Hosts a SubjectFragment beneath a title bar built in code: a vertical layout holding a themed
 * text title above a frame for the fragment. The intent's extras become the fragment's arguments.
 * The fragment reports its title through a listener that writes into the title view. The activity
 * is registered with ActivityStack between onCreate and onDestroy.
 */
package com.fenneLin.activityComm;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.fenneLin.activityManager.ActivityStack;
import com.fenneLin.utils.ThemeHelper;
import com.fenneLin.views.AutoNightTextView;
import com.qifu.reader.R;

public class SubjectActivity extends FragmentActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		ActivityStack.getInstance().add(this);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		getWindow().getDecorView().setBackgroundDrawable(ThemeHelper.getDrawable(R.drawable.clientbg));
		final AutoNightTextView titleView = new AutoNightTextView(this);
		titleView.setId(R.id.subject_title);
		titleView.setTextSize(18);
		titleView.setColors(ThemeHelper.getInstance().dayColors[2].iValue, ThemeHelper.getInstance().nightColors[2].iValue);
		titleView.setPadding(30, 24, 30, 24);
		root.addView(titleView);
		FrameLayout content = new FrameLayout(this);
		content.setId(R.id.subject_content);
		root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		setContentView(root);
		// After a recreation the fragment manager restores the fragment into the frame, so a new
		// one is made only when none is found. The title listener is set in both cases because
		// titleView is a new view on every onCreate.
		SubjectFragment fragment = (SubjectFragment) getSupportFragmentManager().findFragmentById(R.id.subject_content);
		if (fragment == null)
		{
			fragment = new SubjectFragment();
			fragment.setArguments(getIntent().getExtras());
			getSupportFragmentManager().beginTransaction().add(R.id.subject_content, fragment).commit();
		}
		fragment.setTitleListener(new SubjectFragment.TitleListener()
		{
			@Override
			public void onTitleChanged(String title)
			{
				titleView.setText(title);
			}
		});
	}
	@Override
	protected void onDestroy()
	{
		ActivityStack.getInstance().remove(this);
		super.onDestroy();
	}
}
