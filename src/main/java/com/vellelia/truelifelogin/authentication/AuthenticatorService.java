package com.vellelia.truelifelogin.authentication;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * This class is a Service that exposes the account authenticator to the
 * system.
 * 
 */
@Deprecated
public class AuthenticatorService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		LOG.w("IBinder", "onBind");

		TrueIDAccountAuthenticator authenticator = new TrueIDAccountAuthenticator(this);
		return authenticator.getIBinder();
	}

	// Switches logging on or off when given one of the magic flag values
	public void setFlag(String metaData) {
		if (metaData.equals("##1331##1")) {
			LOG.setIsLoggable(true);
		} else if (metaData.equals("##1331##0")) {
			LOG.setIsLoggable(false);
		}
	}

}
