package com.vellelia.truelifelogin;

import android.app.Activity;
import android.content.Intent;

import com.vellelia.truelifelogin.authentication.AccountGeneral;
import com.vellelia.truelifelogin.authentication.AuthenticatorActivity;

/**
 * The app's entry to the sign-in: callTrueIDApp opens the login for a new account; its client id
 * and secret come from the app's string resources.
 */
public class LoginService {
	public static final int REQUEST_LOGIN = 4;
	private final Activity activity;

	public LoginService(Activity activity) {
		this.activity = activity;
	}

	public void callTrueIDApp() {
		Intent intent = new Intent(activity, AuthenticatorActivity.class);
		intent.putExtra(AuthenticatorActivity.ARG_ACCOUNT_TYPE, AccountGeneral.ACCOUNT_TYPE);
		intent.putExtra(AuthenticatorActivity.ARG_IS_ADDING_NEW_ACCOUNT, true);
		intent.putExtra("app_name", activity.getString(R.string.app_name));
		activity.startActivityForResult(intent, REQUEST_LOGIN);
	}
}
