package com.alrovio.mobile.android.hsport;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAccountManager;

/**
 * Robolectric's AccountManager, taking user data with empty values as a device does (its own
 * fails on them); registered in robolectric.properties.
 */
@Implements(AccountManager.class)
public class DeviceAccountManager extends ShadowAccountManager {

	@Implementation
	@Override
	protected boolean addAccountExplicitly(Account account, String password, Bundle userdata) {
		Bundle kept = new Bundle();
		for (String key : userdata.keySet())
			if (userdata.get(key) != null)
				kept.putString(key, userdata.get(key).toString());
		return super.addAccountExplicitly(account, password, kept);
	}
}
