/*
 * Reports sign-in state and the user's portrait from stored config. A user counts as signed in
 * when the stored user token is non-empty. The shared User object reads the portrait value afresh
 * on each call.
 */
package com.fenneLin.syn;

import android.content.Context;
import android.text.TextUtils;

import com.fenneLin.config.Config;
import com.fenneLin.config.ConstantValues;

public class InforSyn
{
	private static final InforSyn instance = new InforSyn();
	private final User user = new User();

	public static class User
	{
		public String getPortrait()
		{
			return Config.GetString(ConstantValues.USER_SIGN_COVER, "");
		}
	}
	public static InforSyn getInstance()
	{
		return instance;
	}
	public boolean isLogin(Context context)
	{
		return !TextUtils.isEmpty(Config.GetString(ConstantValues.KPrefKey_Usertoken, ""));
	}
	public User getUser()
	{
		return user;
	}
}
