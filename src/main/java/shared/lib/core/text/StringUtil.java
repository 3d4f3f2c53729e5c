/*
 * Null-safe emptiness check: null and zero-length strings both count as empty.
 */
package shared.lib.core.text;

public class StringUtil
{
	public static boolean isEmpty(String text)
	{
		return text == null || text.length() == 0;
	}
}
