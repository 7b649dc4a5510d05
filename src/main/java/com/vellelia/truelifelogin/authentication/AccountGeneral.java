package com.vellelia.truelifelogin.authentication;

/**
 * The type of the accounts that the sign-in adds to the AccountManager.
 */
public class AccountGeneral {
	public static final String ACCOUNT_TYPE = "com.vellelia.truelifelogin";
}
