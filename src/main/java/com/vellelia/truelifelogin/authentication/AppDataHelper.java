package com.vellelia.truelifelogin.authentication;

/**
 * Sign-in settings the app sets once for every login: the client flow, "" for none.
 */
public class AppDataHelper {
	private static final AppDataHelper instance = new AppDataHelper();
	private String client_flow = "";

	public static AppDataHelper getInstance() {
		return instance;
	}

	public String getClient_flow() {
		return client_flow;
	}

	public void setClient_flow(String client_flow) {
		this.client_flow = client_flow;
	}
}
