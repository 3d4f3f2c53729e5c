/*
 * A StyleAdapter that sends clicks on two kind/subtype pairs to a listener and remembers the
 * clicked item's index. All other clicks fall back to opening the style. The two-argument
 * updateStyles can insert new styles at that remembered index instead of replacing the list.
 */
package com.fenneLin.adapter;

import android.view.View;

import com.fenneLin.bookstore.BookMeta.MBookStoreStyle;
import com.fenneLin.views.BookStoreStyleBaseFragment;

import java.util.List;

public class StyleWrapperAdapter extends StyleAdapter
{
	private BookStoreStyleBaseFragment.OnStyleItemClickListener listener;
	private int clickedIndex;

	public StyleWrapperAdapter(StyleDataSource dataSource)
	{
		super(dataSource);
	}
	public void setOnStyleItemClickListener(BookStoreStyleBaseFragment.OnStyleItemClickListener listener)
	{
		this.listener = listener;
	}
	public void updateStyles(List<MBookStoreStyle> styles)
	{
		setStyles(styles);
	}
	public void updateStyles(List<MBookStoreStyle> styles, boolean inPlace)
	{
		// The index is capped at the list size. For example, a remembered index of 5 in a 3-item
		// list inserts at the end.
		if (inPlace)
			dataSource.styles.addAll(Math.min(clickedIndex, dataSource.styles.size()), styles);
		else
			setStyles(styles);
	}
	@Override
	protected void onStyleClick(View view, MBookStoreStyle style)
	{
		if (listener != null && ((style.kind == 2 && style.subtype == 104) || (style.kind == 5 && style.subtype == 4)))
		{
			clickedIndex = dataSource.styles.indexOf(style);
			listener.onStyleItemClick(view, style, style, 0);
		}
		else
			super.onStyleClick(view, style);
	}
}
