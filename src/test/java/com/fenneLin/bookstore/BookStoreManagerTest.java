/*
 * Tests two static BookStoreManager helpers on one hand-built JSON array. trimStyles shortens the
 * array in place. parseStyles then turns the remaining entries into MBookStoreStyle objects, and
 * an entry that lacks a field takes it from the call's arguments.
 */
package com.fenneLin.bookstore;

import static org.junit.Assert.assertEquals;

import com.fenneLin.bookstore.BookMeta.MBookStoreStyle;
import com.fenneLin.json.JsonArray;
import com.fenneLin.json.JsonObject;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class BookStoreManagerTest
{
	@Test
	public void trimToBlockHeadThenParseWithDefaults() throws Exception
	{
		JsonArray items = new JsonObject("{\"items\":[{\"type\":1},{\"type\":2},{\"type\":43,\"name\":\"a\"},"
				+ "{\"type\":1,\"subjectId\":5,\"subjectType\":1,\"itemType\":3,\"title\":\"t\",\"kind\":2,\"subtype\":104,\"dataId\":7},{\"type\":43}]}").getJsonArray("items");
		// The two leading entries, of types 1 and 2, are expected to go, so the type 43 entry
		// named "a" becomes out.get(0) below.
		BookStoreManager.trimStyles(items, 0, true);
		assertEquals(3, items.length());
		List<MBookStoreStyle> out = new ArrayList<MBookStoreStyle>();
		BookStoreManager.parseStyles(items, out, 0, 21769L, 6, 0, 0, 1);
		MBookStoreStyle head = out.get(0), item = out.get(1);
		// The head entry has no subjectId, subjectType or itemType, so 21769, 6 and 1 must come
		// from the parseStyles arguments, and showName must repeat name.
		assertEquals("43 a a 21769 6 1", head.type + " " + head.name + " " + head.showName + " " + head.subjectId + " " + head.subjectType + " " + head.itemType);
		assertEquals("t 5 1 3 2 104 7", item.title + " " + item.subjectId + " " + item.subjectType + " " + item.itemType + " " + item.kind + " " + item.subtype + " " + item.dataId);
		BookStoreManager.trimStyles(items, 0, false);
		// With false, the same call is expected to cut the three remaining entries to one.
		assertEquals(1, items.length());
	}
}
