/*
 * A plain data holder for one bookstore style item. BookStoreManager.parseStyles fills its public
 * fields from a JSON object, and the adapters read them.
 */
package com.fenneLin.bookstore;

public class BookMeta
{
	public static class MBookStoreStyle
	{
		public int contentType;
		public String name, showName;
		public long id;
		public int bookstoreType;
		public String url;
		public long labelId, insertId;
		public int insertType;
		public long subjectId;
		public int subjectType, itemType;
		public String title, desc;
		public int type, displayFlag, position, kind, subtype;
		public long dataId;
		public String imageUrl;
	}
}
