/*
 * Presets a SubjectFragment with a fixed id and title, then adds a non-selectable text header
 * above its list that shows the category titles pushed in through onCategoriesReceived.
 * getInstance returns it from onCreateView until its view is destroyed.
 */
package com.fenneLin.activityComm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenneLin.bookstore.BookMeta.MBookStoreStyle;

import java.util.List;

public class BookStoreHomeFragment extends SubjectFragment
{
	public static boolean sActive = false;
	private static BookStoreHomeFragment instance = null;
	private TextView categoriesView;

	public BookStoreHomeFragment()
	{
		Bundle args = new Bundle();
		args.putString("id", "100");
		args.putString("title", "书城");
		setArguments(args);
	}
	public static BookStoreHomeFragment getInstance()
	{
		return instance;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		instance = this;
		View view = super.onCreateView(inflater, container, savedInstanceState);
		categoriesView = new TextView(context);
		getListView().addHeaderView(categoriesView, null, false);
		return view;
	}
	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		if (instance == this)
			instance = null;
	}
	/**
	 * Must run after onCreateView, because categoriesView is created there.
	 */
	public void onCategoriesReceived(List<MBookStoreStyle> categories)
	{
		StringBuilder titles = new StringBuilder();
		// Titles are joined with two spaces between them: A, B, C gives "A  B  C". An empty list
		// clears the header.
		for (MBookStoreStyle style : categories)
			titles.append(titles.length() > 0 ? "  " : "").append(style.title);
		categoriesView.setText(titles);
	}
}
