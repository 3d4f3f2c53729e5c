package com.fenneLin.activityComm;

public class BookStoreHomeFragment extends SubjectFragment
{
	public static boolean sActive = false;
}
