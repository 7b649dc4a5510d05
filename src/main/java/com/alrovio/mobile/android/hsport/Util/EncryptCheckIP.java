package com.alrovio.mobile.android.hsport.Util;

import java.security.GeneralSecurityException;

/**
 * Makes the licence that the geo service asks for. The licence key is not part of this build, so
 * no licence can be made: encrypt always fails, and the app keeps its own fallback.
 */
public class EncryptCheckIP {
	public String encrypt() throws Exception {
		throw new GeneralSecurityException("No licence key is available to this build.");
	}
}
