/*
 * Shows, in a full-screen WebView, the page named by the intent's "url" extra. JavaScript is on,
 * and links load inside the view rather than being handed to a browser.
 */
package com.fenneLin.activityComm;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenneLin.activityManager.BaseActivity;

public class SurveyWebView extends BaseActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView);
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
