/*
 * Runs a login screen that loads a sign-in web page in a WebView and turns the result into a
 * stored account with tokens. onCreate builds the page address from client settings taken from
 * intent extras, AppDataHelper or string resources. Page events come back through the
 * TrueIDWebViewClient listener methods, and a "TrueIDProtocol" event sends the page's JSON to
 * saveLoginData. From there the background steps (checkScope, requestCode, exchangeCode) pass
 * values through the shared outputBundle and end in updateAndfinish, in the optional migration
 * page, or in failed. Every ending sets the authenticator result and the activity result, then
 * finishes.
 */
package com.vellelia.truelifelogin.authentication;

import android.accounts.Account;
import android.accounts.AccountAuthenticatorActivity;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.vellelia.truelifelogin.R;

import org.OpenUDID.OpenUDID_manager;
import org.json.JSONObject;

/**
 * This class is an Activity that handle the login widget
 * 
 */
@Deprecated
public class AuthenticatorActivity extends AccountAuthenticatorActivity implements TrueIDWebViewClient.OnTrueIDWebviewListener   {


	/**
	 * Taken from the "client_id" extra or, when that is missing or the text "null", from the
	 * trueid_client_id string resource; it is sent URL-encoded in the login page address and raw
	 * to the scope, code and exchange calls.
	 */
	private String client_id = "";
	private String client_secret = "";
	/**
	 * Prefix for the "code", "access_token" and "refresh_token" keys in outputBundle and in the
	 * account's user data; it changes only when the intent carries an "app_name" extra.
	 */
	private String APP_NAME = "";
	/**
	 * Request code for the migration WebviewActivity; onActivityResult matches it to decide
	 * whether the login can complete.
	 */
	private final int REQ_MIGRATION = 3;
	private final String TAG = "LoginService";
	private String migration_url = "";



	/**
	 * Holds either nothing or a ready query fragment such as "&flow=x" that is appended as it
	 * stands to the login page address.
	 */
	private String client_flow = "";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		OpenUDID_manager.sync(this);
		// Window features must be requested before setContentView, or Android throws an
		// AndroidRuntimeException.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.act_webview_fullscreen);

		mAccountManager = AccountManager.get(getBaseContext());
		parseComServerAuthenticate = new ParseComServerAuthenticate();
		accountGeneral = new AccountGeneral();
		preferencesTID = new PreferencesTrueID(this);
		
		Bundle b = getIntent().getExtras();
		// All extra parsing and the resource fallback sit inside this check, so an intent with no
		// extras leaves client_id and client_secret empty.
		if(b != null){
			if(b.containsKey("client_id")){
				client_id = b.getString("client_id");
			} 
			if(b.containsKey("client_secret")){
				client_secret = b.getString("client_secret");
			} 
			if(b.containsKey("client_flow")){
				// Uri.encode escapes the value, so a flow of "a b" becomes "&flow=a%20b".
				client_flow = "&flow="+Uri.encode(b.getString("client_flow"));
			} 
			
			// The flow kept by AppDataHelper is used only when the intent gave no flow.
			if(client_flow.isEmpty() && !AppDataHelper.getInstance().getClient_flow().isEmpty()) {
				client_flow = "&flow=" + Uri.encode(AppDataHelper.getInstance().getClient_flow()); 
			}
			
			// Fall back to the client credentials declared in the app's string resources
			if(client_id==null||client_id.equals("")||client_id.equals("null")) {
				try {
					// getIdentifier returns 0 for a missing resource; the id and secret are
					// required, while the flow resource is optional.
					int rid_id = getResources().getIdentifier("trueid_client_id", "string", getPackageName());
					int rid_secret = getResources().getIdentifier("trueid_client_secret", "string", getPackageName());
					int rid_flow = getResources().getIdentifier("trueid_client_flow", "string", getPackageName());
					// Throwing here skips all assignments, so the catch only logs and the client
					// values keep what the extras gave.
					if (rid_id == 0){
						throw new Resources.NotFoundException("Not found 'trueid_client_id' in values/string.xml");
					}
			        if (rid_secret == 0){ 
				    	throw new Resources.NotFoundException("Not found 'trueid_client_secret' in values/string.xml");
				    }
			        client_id = getString(rid_id);
			        client_secret = getString(rid_secret);
			        // A flow resource replaces any flow taken from the extras or from
			        // AppDataHelper.
			        if (rid_flow != 0){
			        	client_flow = "&flow=" + Uri.encode(getString(rid_flow));
				    }
				} catch (Exception e) {
					LOG.e(TAG, "error", e);
				}
			}
			
		}

		LOG.d(TAG, "----------- TrueIDLoginActivity ----------");
		LOG.d(TAG, "client_id : " + client_id);
		LOG.d(TAG, "PackageName : " + getPackageName());
		LOG.d(TAG, "---------------------");
		
		// This token type is the one that updateAndfinish stores the auth token under; it defaults
		// to "Full access".
		mAuthTokenType = getIntent().getStringExtra(
				ARG_AUTH_TYPE);
		if (mAuthTokenType == null){
			mAuthTokenType = "Full access";
		}
		if(getIntent().getExtras() != null && getIntent().getExtras().containsKey("app_name")){
			APP_NAME = getIntent().getExtras().getString("app_name");
		}

		// The id and secret are encoded here, but client_flow was encoded when it was built, so it
		// is appended unchanged.
		urlLoginPage = "https://www.login.example/member/login?redirect_uri=trueid://&device=android&client_id="+Uri.encode(client_id)+"&secret="+Uri.encode(client_secret)+"&lang=th"+client_flow;
		
		webView = (WebView) findViewById(R.id.webview);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setWebChromeClient(new WebChromeClient());
		// The client receives this activity as its listener, which is how onTrueIDProtocol,
		// onPageStarted, onPageFinished and onReceivedError get called.
		webView.setWebViewClient(new TrueIDWebViewClient(this));
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView.getSettings().setAllowFileAccess(true);

		webView.loadUrl(urlLoginPage);
		
	}
	
	/**
	 * Only a RESULT_OK from the migration page whose "pattern" extra is "user_skip" completes the
	 * login; any other result hides the loading dialog and leaves the activity open.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Bundle b = null;
		if(data != null){
			b = data.getExtras();
		}

		try {
			if (resultCode == RESULT_OK) {
				switch (requestCode) {
				case REQ_MIGRATION:
					if (b != null) {
						if (b.containsKey("pattern") && b.getString("pattern").equals("user_skip")) {
							updateAndfinish();
						}
					}
					dismissLoading();
					break;
				default:
					super.onActivityResult(requestCode, resultCode, data);
					break;
				}
			} else {
				dismissLoading();
			}
		} catch (Exception e) {
			LOG.e(TAG, "error", e);
			dismissLoading();
		}
	}

	/**
	 * Back is reported as RESULT_OK with a "RESULT_CANCELED" flag, so callers must read the flag
	 * rather than the result code; the same bundle goes to the account authenticator response.
	 */
	@Override
	public void onBackPressed() {
		Bundle bundle = new Bundle();
		bundle.putBoolean("RESULT_CANCELED", true);
		Intent intent = new Intent();
		intent.putExtras(bundle);
		this.setAccountAuthenticatorResult(bundle);
		setResult(RESULT_OK, intent);
		super.onBackPressed();
		finish();
	}
	
	private String userPass;
	private String userName;
	private ProgressDialog progressDialog;
	/**
	 * Shared state between the steps: each background task merges its values in, and later steps
	 * read authtoken, USER_PASS, the prefixed code and the tokens from it before updateAndfinish
	 * returns the whole bundle.
	 */
	private Bundle outputBundle = new Bundle();

	private String urlLoginPage = "";
	private PreferencesTrueID preferencesTID;

	private WebView webView;

	private String mAuthTokenType;

	private ParseComServerAuthenticate parseComServerAuthenticate;
	private AccountManager mAccountManager;
	private AccountGeneral accountGeneral;

	/**
	 * Set from the "user_ver" field by submit or saveLoginData; a value of 1 makes exchangeCode
	 * open migration_url before finishing, and any unparsable value counts as 0.
	 */
	private int user_ver = 0;

	public static final String ARG_ACCOUNT_TYPE = "ACCOUNT_TYPE";
	public static final String ARG_AUTH_TYPE = "AUTH_TYPE";
	public static final String ARG_ACCOUNT_NAME = "ACCOUNT_NAME";
	/**
	 * When this extra is true, updateAndfinish creates the account; otherwise it only updates the
	 * password of an existing one.
	 */
	public static final String ARG_IS_ADDING_NEW_ACCOUNT = "IS_ADDING_ACCOUNT";

	private static final String PARAM_USER_PASS = "USER_PASS";

	/**
	 * Only requestCode writes this key; the onPostExecute handlers check for it to show a toast
	 * instead of going on.
	 */
	private static final String KEY_ERROR_MESSAGE = "ERR_MSG";

	/**
	 * Signs in with userName and userPass on a background thread, stores the returned tokens in
	 * outputBundle, and then continues with checkScope on the main thread.
	 */
	@Deprecated
	void submit() {

		final String accountType = getIntent().getStringExtra(
				ARG_ACCOUNT_TYPE);

		new AsyncTask<Void, Void, String>() {

			@Override
			protected String doInBackground(Void... params) {

				LOG.d(TAG, "LoginService> Started submit");

				final Bundle data = new Bundle();

				JSONObject jsonObject;
				String authtoken;
				try {
					// call authentication Server
					authtoken = parseComServerAuthenticate.userSignIn(
							userName, userPass, mAuthTokenType);

					jsonObject = new JSONObject(authtoken);
					
					if (jsonObject.has("error")) {
						JSONObject json = jsonObject.getJSONObject("error").getJSONObject("messages");
						// Error messages are keyed by language code, and the one matching
						// preferencesTID.getLang() becomes the alert text.
						return json.getString(preferencesTID.getLang());
					} else {
						data.putString("authAccount", userName);
						data.putString("accountType", accountType);
						data.putString("authtoken",
								jsonObject.getString("access_token"));
						data.putString("refresh_token",
								jsonObject.getString("refresh_token"));
						data.putString(PARAM_USER_PASS, userPass);
					}
				} catch (Exception e) {
					LOG.e(TAG, "error", e);
					// Any failure, including a missing access_token or refresh_token field, is
					// reported with this fixed message, and nothing is merged into outputBundle.
					return "LoginFailed: Can't connect to server.";
				}
				// For example, a "user_ver" of "1" leads to reading migration_url, while a missing
				// or non-numeric value leaves user_ver at 0 and no migration.
				try {
					try {
						user_ver = Integer.parseInt(jsonObject
								.getString("user_ver"));
					} catch (Exception e) {
						LOG.e(TAG, "error", e);
						user_ver = 0;
					}
					LOG.d(TAG, "user_ver : " + user_ver);
					if (user_ver == 1) {		
						migration_url = jsonObject.getString("migration_url");
						LOG.d(TAG, "migration_url : " + migration_url);
					}
				} catch (Exception e) {		
					LOG.e(TAG, "error", e);
				}

				outputBundle.putAll(data);
				return "";
			}

			@Override
			protected void onPostExecute(final String errorMsg) {

				// An empty string means success; any other value is the message to show.
				if (errorMsg.equals("")) {
					if (outputBundle.containsKey(KEY_ERROR_MESSAGE)) {
						Toast.makeText(getBaseContext(),outputBundle.getString(KEY_ERROR_MESSAGE),
								Toast.LENGTH_SHORT).show();

						LOG.w("KEY_ERROR_MESSAGE", outputBundle.getString(KEY_ERROR_MESSAGE));
					} else {

						checkScope();
					}

				} else {
					showAlert(errorMsg);
				}
			}

		}.execute();
	}
	
	/**
	 * Parses the JSON the login page delivered. A server error shows its localized message; a
	 * missing token or "code" field throws and ends in the "Connection error" alert. The account
	 * name is always the literal "TrueID".
	 */
	private void saveLoginData(String result) {
		final Bundle data = new Bundle();

		try {
			JSONObject jsonObject = new JSONObject(result);
			if (jsonObject.has("error")) {
				JSONObject json = jsonObject.getJSONObject("error").getJSONObject("messages");
				showAlert(json.getString(preferencesTID.getLang()));
				return;
			} else {
				
				final String accountType = getIntent().getStringExtra(ARG_ACCOUNT_TYPE);
				
				data.putString("authAccount", "TrueID");
				data.putString("accountType", accountType);
				data.putString("authtoken", jsonObject.getString("access_token"));
				data.putString("refresh_token", jsonObject.getString("refresh_token"));
				data.putString(PARAM_USER_PASS, userPass);
				data.putString(APP_NAME+"code", jsonObject.getString("code"));
				
				// Same rule as in submit: user_ver falls back to 0, and only a value of 1 reads
				// migration_url.
				try {
					try {
						user_ver = Integer.parseInt(jsonObject.getString("user_ver"));
					} catch (Exception e) {
						user_ver = 0;
					}
					LOG.d(TAG, "user_ver : " + user_ver);
					if (user_ver == 1) {
						migration_url = jsonObject.getString("migration_url");
						LOG.d(TAG, "migration_url : " + migration_url);
					}
				} catch (Exception e) {
					LOG.e(TAG, "error", e);
				}
			}
			
		} catch (Exception e) {
			LOG.e(TAG, "error", e);
			showAlert("Connection error");
			return;
		}
		
		// The merge must happen before exchangeCode, which reads the prefixed code back from
		// outputBundle.
		outputBundle.putAll(data);

		if (data.containsKey(APP_NAME+"code")) {
			exchangeCode();
		} else {
			showAlert("Connection error");
		}
	}
	
	/**
	 * Checks the stored authtoken against this client. A returned "code" leads straight to
	 * exchangeCode; no code leads to requestCode. An error response or exception becomes an alert.
	 */
	private void checkScope() {
		showLoading();
		new AsyncTask<Void, Void, String>() {

			@Override
			protected String doInBackground(Void... params) {
				LOG.d(TAG, "LoginService> Started checkScope");

				String resultJSONString = "";
				final Bundle data = new Bundle();

				String authtoken = outputBundle.getString("authtoken");
				try {
					resultJSONString = parseComServerAuthenticate
							.userCheckScope(authtoken, client_id, client_secret);
					JSONObject jsonObject = new JSONObject(resultJSONString);
					if (jsonObject.has("error")) {
						JSONObject json = jsonObject.getJSONObject("error").getJSONObject("messages");
						return json.getString(preferencesTID.getLang());

					} else {
						// Get Code from Server
						String code = "";

						try {
							code = jsonObject.getString("code");
							data.putString(APP_NAME+"code", code);
						} catch (Exception e) {
							LOG.e(TAG, "error", e);
						}

						LOG.d(TAG, "code : " + code);

						// A response without a "code" field leaves code empty and takes the
						// requestCode path.
						if (code.equals("")) {
							requestCode();
						} else {
							outputBundle.putString(APP_NAME+"code", outputBundle.getString(APP_NAME+"code"));
							exchangeCode();
						}

						outputBundle.putAll(data);
						return "";
					}

				} catch (Exception e) {
					LOG.w(TAG, "checkScope error" , e);
					return "Connection error.";
				}

			}

			@Override
			protected void onPostExecute(final String errorMsg) {
				if (!errorMsg.equals("")) {
					showAlert(errorMsg);
				}
			}
		}.execute();

	}

	/**
	 * Asks the server for an authorization code using the authtoken and USER_PASS saved in
	 * outputBundle, then calls exchangeCode on success.
	 */
	private void requestCode() {
		showLoading();
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				LOG.d(TAG, "LoginService> Started requestCode");

				String resultJSONString = "";
				String userPassword = outputBundle.getString("USER_PASS");
				String authtoken = outputBundle.getString("authtoken");
				
				final Bundle data = new Bundle();

				try {
					resultJSONString = parseComServerAuthenticate.requestCode(authtoken,
													userPassword, client_id, client_secret);
					JSONObject jsonObject = new JSONObject(resultJSONString);
					if(jsonObject.has("error")){
						JSONObject json = jsonObject.getJSONObject("error").getJSONObject("messages");
						return json.getString(preferencesTID.getLang());
					}else{
						// A response with neither "error" nor "code" makes the
						// getJSONObject("error") call below throw, which returns "Connection
						// error.".
						if(jsonObject.has("code")){
							data.putString(APP_NAME+"code", jsonObject.getString("code"));
						}else{
							JSONObject json = jsonObject.getJSONObject("error");
							data.putString(KEY_ERROR_MESSAGE, json.getString("messages"));
						}
					}
				} catch (Exception e) {
					LOG.w(TAG, "requestCode", e);
					return "Connection error.";
				}
				
				outputBundle.putAll(data);

				return "";
			}

			@Override
			protected void onPostExecute(final String errorMsg) {
				if (errorMsg.equals("")) {
					if(outputBundle.containsKey(KEY_ERROR_MESSAGE)){
						Toast.makeText(getBaseContext(), outputBundle.getString(KEY_ERROR_MESSAGE),
								Toast.LENGTH_SHORT).show();

						LOG.w("KEY_ERROR_MESSAGE", outputBundle.getString(KEY_ERROR_MESSAGE));
					}else {
						exchangeCode();
					}
				} else {
					showAlert(errorMsg);
				}
			}
		}.execute();
	}

	/**
	 * Trades the prefixed code for app-specific tokens saved under the prefixed "access_token" and
	 * "refresh_token" keys. It then either opens migration or finishes through updateAndfinish;
	 * failures end the activity through failed with flow "ExchangeCode".
	 */
	private void exchangeCode() {
		showLoading();
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				LOG.d(TAG, "LoginService> Started exchangeCode");

				String resultJSONString = "";
				String code = outputBundle.getString(APP_NAME+"code");
				final Bundle data = new Bundle();

				try {
					resultJSONString = parseComServerAuthenticate.userExchangeCode(code, client_id, client_secret);

					JSONObject jsonObject = new JSONObject(resultJSONString);
					if(jsonObject.has("error")){
						JSONObject json = jsonObject.getJSONObject("error").getJSONObject("messages");
						return json.getString(preferencesTID.getLang());
					}else{
						data.putString(APP_NAME+"access_token", jsonObject.getString("access_token"));
						data.putString(APP_NAME+"refresh_token", jsonObject.getString("refresh_token"));

					}
				} catch (Exception e) {
					LOG.e(TAG, "error", e);
					return "LoginFailed: Can't connect to server.";
				}

				outputBundle.putAll(data);
				return "";
			}

			@Override
			protected void onPostExecute(final String errorMsg) {
				if (errorMsg.equals("")) {
					if(outputBundle.containsKey(KEY_ERROR_MESSAGE)){
						Toast.makeText(getBaseContext(), outputBundle.getString(KEY_ERROR_MESSAGE),
								Toast.LENGTH_SHORT).show();

						LOG.w("KEY_ERROR_MESSAGE", outputBundle.getString(KEY_ERROR_MESSAGE));
						failed("ExchangeCode", outputBundle.getString(KEY_ERROR_MESSAGE));
					}else {
						// With user_ver 1, the migration page result comes back to
						// onActivityResult under REQ_MIGRATION.
						if (user_ver == 1) {
							Intent intent = new Intent(AuthenticatorActivity.this, WebviewActivity.class);
						    intent.putExtra("url", migration_url);
						    startActivityForResult(intent, REQ_MIGRATION);
						} else {
							updateAndfinish();
						}
					}
				} else {
					failed("ExchangeCode", errorMsg);
				}
			}
		}.execute();
	}

	/**
	 * Builds the Account from the "authAccount" and "accountType" values in outputBundle. A new
	 * account is added with outputBundle as its initial user data and gets the auth token. The
	 * app-prefixed tokens are then stored as user data, and outputBundle is returned both to the
	 * authenticator and as the activity result.
	 */
	private void updateAndfinish(){
		String userName = outputBundle.getString("authAccount");
		String userPass = outputBundle.getString(PARAM_USER_PASS);
		final Account account = new Account(	userName,
												outputBundle.getString("accountType"));
	
		if (getIntent().getBooleanExtra(ARG_IS_ADDING_NEW_ACCOUNT, false)) {
			LOG.d(TAG, "LoginService> finishLogin > addAccountExplicitly");
	
			String authtoken = outputBundle.getString("authtoken");
			String authtokenType = mAuthTokenType;
			// Creating the account on the device and setting the auth token we
			// got
			mAccountManager.addAccountExplicitly(account, userPass, outputBundle);
			mAccountManager.setAuthToken(account, authtokenType, authtoken);
		} else {
			LOG.d(TAG, "LoginService> finishLogin > setPassword");
			mAccountManager.setPassword(account, userPass);
		}

		mAccountManager.setUserData(account,APP_NAME+"access_token", outputBundle.getString(APP_NAME+"access_token"));
		mAccountManager.setUserData(account,APP_NAME+"refresh_token", outputBundle.getString(APP_NAME+"refresh_token"));

		dismissLoading();

		final Intent intent = new Intent();
		intent.putExtras(outputBundle);
		this.setAccountAuthenticatorResult(outputBundle);
		setResult(RESULT_OK, intent);
		finish();

	}
	
	/**
	 * Hides the loading dialog first so the alert is not covered; any exception from building or
	 * showing the dialog is only logged.
	 */
	private void showAlert(String msg) {
		dismissLoading();
		try {
			new AlertDialog.Builder(this)
			.setMessage(msg)
			.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			    @Override
			    public void onClick(DialogInterface dialog, int which) { 
			    	dialog.dismiss();
			    }
			})
			.show();
		} catch (Exception e1) {
			LOG.e(TAG, "error", e1);
		}
	}

	/**
	 * Creates a single dialog on first use and shows it again later. The dialog can be cancelled,
	 * and cancelling it finishes the activity.
	 */
	private void showLoading() {
		try {
			if (progressDialog == null) {
				progressDialog = ProgressDialog.show(this, "", "Loading...", false, true, 
				        new DialogInterface.OnCancelListener() {
				    @Override
				    public void onCancel(DialogInterface dialog) {
				            try {
				            	finish();
				            } catch (Exception e) {
				            }
				    }
				});
			} else if (!progressDialog.isShowing()) {
				progressDialog.show();
			}
		} catch (Exception e) {
			LOG.e(TAG, "error", e); 
		}
	}
	
	private void dismissLoading() {
		try {
			if (progressDialog !=null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		} catch (Exception e) {
			LOG.e(TAG, "error", e); 
		}
	}
	
	/**
	 * The contains checks run before the startsWith checks, so a protocol containing "user_skip"
	 * finishes at once even if it also starts with "TrueIDProtocol". The forgot-password and
	 * registration results reload the login page.
	 */
	@Override
	public void onTrueIDProtocol(String protocol, String data) {	
		LOG.d(TAG, "--- onTrueIDProtocol pattern : " + protocol);
		if(protocol.contains("forgetpassword_success")) {
			webView.loadUrl(urlLoginPage);
		}else if(protocol.contains("user_skip")) {
			updateAndfinish();
		}else if(protocol.startsWith("register_success")){
			webView.loadUrl(urlLoginPage);
		}else if(protocol.startsWith("TrueIDProtocol")){
			saveLoginData(data);
		}
	}
	
	/**
	 * Each page load shows the dialog, and onPageFinished hides it.
	 */
	@Override
	public void onPageStarted(String url) {
		LOG.d(TAG, ">> onPageStarted : " + url);
		showLoading();
	}

	@Override
	public void onPageFinished(String url) {
		dismissLoading();
		LOG.d(TAG, "<< nPageFinished : " + url);
	}
	
	/**
	 * Any load error ends the whole activity through failed with flow "loginpage".
	 */
	@Override
	public void onReceivedError(String failingUrl,int errorCode, String description) {	
		LOG.e(TAG, "<< onReceivedError : " + failingUrl + 
							"\n errorCode : " + errorCode +
							"\n description : " + description);
		failed("loginpage", description);
	}
	
	/**
	 * Failure is also returned as RESULT_OK; callers must look for the "RESULT_FAILED" flag
	 * together with the "flow" and "description" values.
	 */
	private void failed(String flow, String description){
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("flow", flow);
		bundle.putString("description", description);
		bundle.putBoolean("RESULT_FAILED", true);
		intent.putExtras(bundle);
		setAccountAuthenticatorResult(bundle);
		setResult(RESULT_OK, intent);
		finish();
	}

}
