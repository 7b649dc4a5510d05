/*
 * Checks the sign-in flow of AuthenticatorActivity: a good redirect adds an account with exchanged
 * tokens, and error answers, page errors and Back each give their own results. A migration URL
 * opens WebviewActivity, and the service binds and switches logging. login() rebuilds the activity
 * from the intent LoginService starts. signIn() posts the demo form and returns its redirect.
 * redirect() feeds a URL to the page's WebViewClient. authenticatorResult() reads the bundle the
 * activity set as its authenticator result.
 */
package com.alrovio.mobile.android.hsport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountAuthenticatorActivity;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.vellelia.truelifelogin.LoginService;
import com.vellelia.truelifelogin.authentication.AccountGeneral;
import com.vellelia.truelifelogin.authentication.AuthenticatorActivity;
import com.vellelia.truelifelogin.authentication.AuthenticatorService;
import com.vellelia.truelifelogin.authentication.LOG;
import com.vellelia.truelifelogin.authentication.WebviewActivity;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class SignInTest extends AppTest {

	/** The login activity as the menu's sign-in entry opens it. */
	static AuthenticatorActivity login() {
		// A bare Activity serves only as the context LoginService starts from. The intent it
		// records is replayed into a fully set-up AuthenticatorActivity.
		Activity home = Robolectric.buildActivity(Activity.class).setup().get();
		new LoginService(home).callTrueIDApp();
		return Robolectric.buildActivity(AuthenticatorActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
	}

	static WebView page(Activity activity) {
		return (WebView) activity.findViewById(R.id.webview);
	}

	/** Signs in on the stand-in's login page, as its form does, and returns where it redirects. */
	static String signIn() throws Exception {
		// Redirects are not followed, so the 302 and its Location, which carries data= with
		// URL-encoded JSON holding a code, can be read directly.
		HttpURLConnection form = (HttpURLConnection) new URL("https://www.login.example/member/login").openConnection();
		form.setInstanceFollowRedirects(false);
		form.setDoOutput(true);
		form.getOutputStream().write("username=demo&password=demo123".getBytes());
		assertEquals(302, form.getResponseCode());
		return form.getHeaderField("Location");
	}

	static void redirect(Activity activity, String url) {
		shadowOf(page(activity)).getWebViewClient().shouldOverrideUrlLoading(page(activity), url);
	}

	static Bundle authenticatorResult(Activity activity) throws Exception {
		// AccountAuthenticatorActivity keeps the bundle given to setAccountAuthenticatorResult in
		// this private field and offers no getter.
		Field result = AccountAuthenticatorActivity.class.getDeclaredField("mResultBundle");
		result.setAccessible(true);
		return (Bundle) result.get(activity);
	}

	@Test
	public void theLoginPageRedirectAddsTheAccountWithItsExchangedTokens() throws Exception {
		final AuthenticatorActivity login = login();
		String url = shadowOf(page(login)).getLastLoadedUrl();
		// The login page URL must carry the app's redirect scheme and its client credentials.
		assertTrue(url, url.startsWith("https://www.login.example/member/login?redirect_uri=trueid://"));
		assertTrue(url, url.contains("client_id=hsport-android&secret=hsport-secret"));
		String location = signIn();
		// Example: a Location ending data=%7B%22code%22%3A%22x%22%7D decodes to {"code":"x"}, so
		// code is x.
		String code = new JSONObject(URLDecoder.decode(location.substring(location.indexOf("data=") + 5), "UTF-8")).getString("code");
		redirect(login, location);
		waitFor(() -> login.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		// The exchange is expected to yield access-<code> and refresh-<code>. The access token
		// goes back in the result intent and the refresh token into the account's user data.
		assertEquals("access-" + code, shadowOf(login).getResultIntent().getStringExtra("hsportaccess_token"));
		AccountManager accounts = AccountManager.get(RuntimeEnvironment.getApplication());
		Account account = accounts.getAccountsByType(AccountGeneral.ACCOUNT_TYPE)[0];
		assertEquals("TrueID", account.name);
		assertEquals("refresh-" + code, accounts.getUserData(account, "hsportrefresh_token"));
	}

	@Test
	public void errorsOfTheServiceAndOfThePageAndBack() throws Exception {
		AuthenticatorActivity login = login();
		// An error answer must show the th message in an alert and leave the activity open.
		redirect(login, "trueid://TrueIDProtocol?data=" + java.net.URLEncoder.encode(
				"{\"error\":{\"messages\":{\"th\":\"ผิดพลาด\",\"en\":\"Wrong\"}}}", "UTF-8"));
		boolean shown = false;
		// Any of the shown dialogs may carry the message, so all of them are checked.
		for (Dialog dialog : ShadowAlertDialog.getShownDialogs())
			shown |= "ผิดพลาด".equals(String.valueOf(shadowOf((android.app.AlertDialog) dialog).getMessage()));
		assertTrue(shown);
		assertFalse(login.isFinishing());

		final AuthenticatorActivity unknownCode = login();
		// A code the exchange does not know must finish the activity with flow ExchangeCode in the
		// authenticator result.
		redirect(unknownCode, "trueid://TrueIDProtocol?data=" + java.net.URLEncoder.encode(
				"{\"code\":\"forged\",\"access_token\":\"a\",\"refresh_token\":\"r\"}", "UTF-8"));
		waitFor(() -> unknownCode.isFinishing());
		assertEquals("ExchangeCode", authenticatorResult(unknownCode).getString("flow"));

		login = login();
		// -2 is WebViewClient.ERROR_HOST_LOOKUP. A page error finishes at once and reports
		// RESULT_FAILED, flow loginpage and the description, both in the bundle and in the result
		// intent.
		shadowOf(page(login)).getWebViewClient().onReceivedError(page(login), -2, "Host not found", "https://www.login.example/");
		assertTrue(login.isFinishing());
		Bundle failed = authenticatorResult(login);
		assertTrue(failed.getBoolean("RESULT_FAILED"));
		assertEquals("loginpage", failed.getString("flow"));
		assertEquals("Host not found", failed.getString("description"));
		assertTrue(shadowOf(login).getResultIntent().getBooleanExtra("RESULT_FAILED", false));

		login = login();
		// Back finishes with RESULT_OK but flags RESULT_CANCELED in the result intent.
		login.onBackPressed();
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		assertTrue(shadowOf(login).getResultIntent().getBooleanExtra("RESULT_CANCELED", false));
	}

	@Test
	public void aMigrationUrlOpensTheWebviewWhoseSkipFinishesTheSignIn() throws Exception {
		final AuthenticatorActivity login = login();
		String location = signIn();
		JSONObject data = new JSONObject(URLDecoder.decode(location.substring(location.indexOf("data=") + 5), "UTF-8"));
		// Adding user_ver 1 and a migration_url to a valid answer makes the activity start
		// WebviewActivity for a result with that URL.
		data.put("user_ver", "1").put("migration_url", "https://www.login.example/member/migrate");
		redirect(login, "trueid://TrueIDProtocol?data=" + java.net.URLEncoder.encode(data.toString(), "UTF-8"));
		waitFor(() -> started(login).contains(WebviewActivity.class.getName()));
		Intent migration = shadowOf(login).getNextStartedActivityForResult().intent;
		assertEquals("https://www.login.example/member/migrate", migration.getStringExtra("url"));

		WebviewActivity webview = Robolectric.buildActivity(WebviewActivity.class, migration).setup().get();
		assertEquals("https://www.login.example/member/migrate", shadowOf(page(webview)).getLastLoadedUrl());
		redirect(webview, "trueid://user_skip");
		assertTrue(webview.isFinishing());
		shadowOf(login).receiveResult(migration, shadowOf(webview).getResultCode(), shadowOf(webview).getResultIntent());
		assertTrue(login.isFinishing());
		assertEquals(1, AccountManager.get(login).getAccountsByType(AccountGeneral.ACCOUNT_TYPE).length);
	}

	@Test
	public void theServiceHandsTheAuthenticatorAndItsFlagSwitchesLogging() {
		AuthenticatorService service = Robolectric.setupService(AuthenticatorService.class);
		assertNotNull(service.onBind(new Intent("android.accounts.AccountAuthenticator")));
		// As asserted here, the flag ending in 1 turns logging on and the one ending in 0 turns it
		// off.
		service.setFlag("##1331##1");
		assertTrue(LOG.isLoggable());
		service.setFlag("##1331##0");
		assertFalse(LOG.isLoggable());
	}
}
