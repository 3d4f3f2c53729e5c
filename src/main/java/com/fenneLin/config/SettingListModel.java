/*
 * Plain data types for a settings list. One holds a subtitle, its option entries and the selected
 * index; the other holds each option's name and selected flag.
 */
package com.fenneLin.config;

import java.util.List;

public class SettingListModel
{
	public static class listContent
	{
		public String subTitle;
		public int selectedPosition;
		public List<dataContent> list;
	}
	public static class dataContent
	{
		public String name;
		public boolean selected;
		public dataContent(String name, boolean selected)
		{
			this.name = name;
			this.selected = selected;
		}
	}
}
