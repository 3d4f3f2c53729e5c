/*
 * Turns the style list in a StyleDataSource into store_style_item rows. Each row shows a title
 * and, when it starts a block, a header. A click opens the style through
 * BookStoreStyleBaseFragment.openStyle. The list is read from the data source on every call, so
 * setStyles needs notifyDataSetChanged before the screen shows the change.
 */
package com.fenneLin.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenneLin.bookstore.BookMeta.MBookStoreStyle;
import com.fenneLin.utils.ThemeHelper;
import com.fenneLin.views.AutoNightTextView;
import com.fenneLin.views.BookStoreStyleBaseFragment;
import com.qifu.reader.R;

import java.util.List;

public class StyleAdapter extends BaseAdapter
{
	public StyleDataSource dataSource;

	public StyleAdapter(StyleDataSource dataSource)
	{
		this.dataSource = dataSource;
	}
	public void setStyles(List<MBookStoreStyle> styles)
	{
		dataSource.styles = styles;
	}
	@Override
	public int getCount()
	{
		return dataSource.styles.size();
	}
	@Override
	public Object getItem(int position)
	{
		return dataSource.styles.get(position);
	}
	@Override
	public long getItemId(int position)
	{
		return position;
	}
	@Override
	public View getView(int position, View view, ViewGroup parent)
	{
		if (view == null)
			view = LayoutInflater.from(dataSource.context).inflate(R.layout.store_style_item, parent, false);
		final MBookStoreStyle style = dataSource.styles.get(position);
		// head walks back to the nearest type-43 item at or before this position, stopping at 0.
		// For example, types [43, 1, 1, 43, 1] give head 3 for position 4. Visibility is set on
		// every row because recycled views may still show an old header.
		int head = position;
		while (head > 0 && dataSource.styles.get(head).type != 43)
			--head;
		TextView header = (TextView) view.findViewById(R.id.header_container);
		header.setText(dataSource.styles.get(head).name);
		header.setVisibility(style.type == 43 ? View.VISIBLE : View.GONE);
		AutoNightTextView title = (AutoNightTextView) view.findViewById(R.id.style_title);
		// A null or empty title falls back to the name.
		title.setText(TextUtils.isEmpty(style.title) ? style.name : style.title);
		title.setColors(ThemeHelper.getInstance().dayColors[2].iValue, ThemeHelper.getInstance().nightColors[2].iValue);
		view.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				onStyleClick(v, style);
			}
		});
		return view;
	}
	protected void onStyleClick(View view, MBookStoreStyle style)
	{
		BookStoreStyleBaseFragment.openStyle(view.getContext(), style, Integer.MAX_VALUE);
	}
}
