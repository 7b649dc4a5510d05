package com.vellelia.truelifelogin.authentication;

/**
 * Sign-in settings shared by every login: the client flow, which this app leaves empty.
 */
public class AppDataHelper {
	private static final AppDataHelper instance = new AppDataHelper();
	private final String client_flow = "";

	public static AppDataHelper getInstance() {
		return instance;
	}

	public String getClient_flow() {
		return client_flow;
	}
}
