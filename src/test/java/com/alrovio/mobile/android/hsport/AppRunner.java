package com.alrovio.mobile.android.hsport;

import javax.net.ssl.SSLContext;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric's runner, after readying the JVM's own TLS for the stand-in server's https ports:
 * Robolectric puts Conscrypt first among the security providers, and the JVM's TLS can't set
 * itself up after that, so it does so here, before any test.
 */
public class AppRunner extends RobolectricTestRunner {
	static {
		try {
			SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
			tls.init(null, null, null);
			tls.createSSLEngine();
		} catch (Exception e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	public AppRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}
}
