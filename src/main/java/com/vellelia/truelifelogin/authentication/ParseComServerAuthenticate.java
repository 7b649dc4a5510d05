/*
 * Sends sign-in requests as URL-encoded form posts to one base address, each public method naming
 * an endpoint and its field pairs, and reads the whole answer back as UTF-8 text. Codes below 400
 * are read from the normal stream and the rest from the error stream, so callers get the body
 * either way and must parse it to tell success from failure; network and I/O failures are thrown
 * to the caller.
 */
package com.vellelia.truelifelogin.authentication;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * The sign-in service's calls. Each posts its form and returns the service's JSON text, its error
 * shape ({"error": {"messages": {lang: text}}}) included.
 */
public class ParseComServerAuthenticate {
	private static final String API = "https://www.login.example/api/";

	public String userSignIn(String user, String pass, String authType) throws Exception {
		return post("signin", "username", user, "password", pass, "auth_type", authType);
	}

	public String userCheckScope(String authtoken, String clientId, String clientSecret) throws Exception {
		return post("scope", "access_token", authtoken, "client_id", clientId, "client_secret", clientSecret);
	}

	public String requestCode(String authtoken, String password, String clientId, String clientSecret) throws Exception {
		return post("code", "access_token", authtoken, "password", password, "client_id", clientId,
				"client_secret", clientSecret);
	}

	public String userExchangeCode(String code, String clientId, String clientSecret) throws Exception {
		return post("exchange", "code", code, "client_id", clientId, "client_secret", clientSecret);
	}

	/** Posts the name and value pairs as a form. */
	private String post(String method, String... form) throws Exception {
		StringBuilder body = new StringBuilder();
		// The form alternates names and values, so callers pass an even count and the loop steps
		// by two; for user "a b" and pass "x&y" the body is
		// username=a+b&password=x%26y&auth_type=...
		for (int i = 0; i < form.length; i += 2) {
			body.append(i == 0 ? "" : "&").append(form[i]).append('=')
					.append(URLEncoder.encode(String.valueOf(form[i + 1]), "UTF-8"));
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(API + method).openConnection();
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		OutputStream out = connection.getOutputStream();
		out.write(body.toString().getBytes("UTF-8"));
		out.close();
		// Reading the error stream for 4xx and 5xx keeps the service's JSON error text for the
		// caller instead of the IOException getInputStream would throw.
		InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
		ByteArrayOutputStream answer = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0; ) {
			answer.write(buffer, 0, n);
		}
		in.close();
		return answer.toString("UTF-8");
	}
}
