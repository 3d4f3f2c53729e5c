/*
 * Holds a user-balance value as a public int inside a container class.
 */
package com.fenneLin.config;

public class DataMeta
{
	public static class UserBalance
	{
		public int iNewScore;
	}
}
