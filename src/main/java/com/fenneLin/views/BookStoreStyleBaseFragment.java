/*
 * Opens a book store style item. Web items, or any item with a URL, go to the web view. Subject
 * and push-message items go to the subject screen, and other types do nothing.
 */
package com.fenneLin.views;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.fenneLin.activityComm.SubjectActivity;
import com.fenneLin.activityComm.SurveyWebView;
import com.fenneLin.activityManager.BaseFragment;
import com.fenneLin.bookstore.BookMeta.MBookStoreStyle;
import com.fenneLin.config.ConstantValues;

public class BookStoreStyleBaseFragment extends BaseFragment
{
	public interface OnStyleItemClickListener
	{
		void onStyleItemClick(View sourceView, MBookStoreStyle removedStyle, MBookStoreStyle replacedStyle, int preShowFlag);
	}
	public static void openStyle(Context context, MBookStoreStyle style, int from)
	{
		Intent intent;
		// A non-empty URL wins over the subject type, so a subject item carrying a URL still opens
		// as a web page.
		if (style.subjectType == ConstantValues.KSUBJECT_TYPE_WEB || !TextUtils.isEmpty(style.url))
		{
			intent = new Intent(context, SurveyWebView.class);
			intent.putExtra("url", style.url);
		}
		else if (style.subjectType == ConstantValues.KSUBJECT_TYPE_SUBJECT || style.subjectType == ConstantValues.KSUBJECT_TYPE_PUSHMSG)
		{
			intent = new Intent(context, SubjectActivity.class);
			intent.putExtra("id", String.valueOf(style.subjectId));
			intent.putExtra("title", style.name);
			// Push-message items send Integer.MIN_VALUE as the from value instead of the caller's;
			// both are passed as strings, as is the id.
			intent.putExtra("from", String.valueOf(style.subjectType == ConstantValues.KSUBJECT_TYPE_PUSHMSG ? Integer.MIN_VALUE : from));
		}
		else
			return;
		context.startActivity(intent);
	}
}
