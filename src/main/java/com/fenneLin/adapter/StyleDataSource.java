/*
 * Holds the context and the style list that StyleAdapter reads. The list is public and setStyles
 * replaces it.
 */
package com.fenneLin.adapter;

import android.content.Context;

import com.fenneLin.bookstore.BookMeta.MBookStoreStyle;

import java.util.List;

public class StyleDataSource
{
	public final Context context;
	public List<MBookStoreStyle> styles;

	public StyleDataSource(Context context, List<MBookStoreStyle> styles)
	{
		this.context = context;
		this.styles = styles;
	}
}
