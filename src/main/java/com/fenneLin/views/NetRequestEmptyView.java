/*
 * Shows a request state message: a text passed in wins, otherwise the state indexes the
 * store_request_states string array and must be in range.
 */
package com.fenneLin.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.qifu.reader.R;

public class NetRequestEmptyView extends TextView
{
	public NetRequestEmptyView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	public void setState(int state, String... texts)
	{
		setText(texts.length > 0 ? texts[0] : getResources().getStringArray(R.array.store_request_states)[state]);
	}
}
