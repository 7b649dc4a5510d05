/*
 * Answers the AccountManager for this app's account type: adding an account, or asking for a token
 * the manager holds no copy of, returns a bundle holding an intent for AuthenticatorActivity,
 * while a stored token is returned directly. Credential confirmation and updates return null,
 * feature checks always answer false, and property editing is refused with an exception.
 */
package com.vellelia.truelifelogin.authentication;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * The account authenticator of the sign-in's accounts: adding an account, or asking for a token
 * that is not stored yet, opens the login (AuthenticatorActivity).
 */
public class TrueIDAccountAuthenticator extends AbstractAccountAuthenticator {
	private final Context context;

	public TrueIDAccountAuthenticator(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType,
			String[] requiredFeatures, Bundle options) {
		return loginIntent(response, accountType, authTokenType);
	}

	@Override
	public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType,
			Bundle options) {
		// peekAuthToken only reads the token the AccountManager has cached, with no network call;
		// null means none is held for this account and token type.
		String authToken = AccountManager.get(context).peekAuthToken(account, authTokenType);
		if (authToken == null)
			return loginIntent(response, account.type, authTokenType);
		Bundle result = new Bundle();
		result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
		result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
		result.putString(AccountManager.KEY_AUTHTOKEN, authToken);
		return result;
	}

	/**
	 * Returning the intent inside a bundle under KEY_INTENT lets the AccountManager start the
	 * login for the caller instead of this class starting it.
	 */
	private Bundle loginIntent(AccountAuthenticatorResponse response, String accountType, String authTokenType) {
		Intent intent = new Intent(context, AuthenticatorActivity.class);
		intent.putExtra(AuthenticatorActivity.ARG_ACCOUNT_TYPE, accountType);
		intent.putExtra(AuthenticatorActivity.ARG_AUTH_TYPE, authTokenType);
		// Set even when getAuthToken comes here for an existing account, so the login always runs
		// as if adding a new one.
		intent.putExtra(AuthenticatorActivity.ARG_IS_ADDING_NEW_ACCOUNT, true);
		// Gives the login activity the channel to send its result back to whoever made the
		// AccountManager request.
		intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
		Bundle bundle = new Bundle();
		bundle.putParcelable(AccountManager.KEY_INTENT, intent);
		return bundle;
	}

	@Override
	public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
		throw new UnsupportedOperationException();
	}

	@Override
	public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
		return null;
	}

	@Override
	public String getAuthTokenLabel(String authTokenType) {
		// The token type string doubles as its own label.
		return authTokenType;
	}

	@Override
	public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType,
			Bundle options) {
		return null;
	}

	@Override
	public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
		Bundle result = new Bundle();
		result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false);
		return result;
	}
}
