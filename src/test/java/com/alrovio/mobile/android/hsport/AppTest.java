package com.alrovio.mobile.android.hsport;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.alrovio.mobile.android.hsport.Activity.HomeActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTelephonyManager;

import stubserver.StubServer;

/** Base of the app's tests: the stand-in server, the launcher as its users start it, and waiting. */
@RunWith(AppRunner.class)
public abstract class AppTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StubServer.start();
	}

	/** Lets the answers still on their way arrive in this test, not in the next one. */
	@After
	public void settle() throws Exception {
		for (int i = 0; i < 5; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Before
	public void mobileData() {
		network(ConnectivityManager.TYPE_MOBILE);
	}

	/** Runs the main looper until the condition holds (the server's answers arrive), 10 s at most. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call())
				return;
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

	/** The class names of the activities that activity started, oldest first. */
	public static List<String> started(Activity activity) {
		List<String> names = new ArrayList<String>();
		for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; )
			names.add(0, intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName());
		return names;
	}

	/** The phone's operator: its SIM's name and the network's. */
	public static void operator(String sim, String network) {
		ShadowTelephonyManager telephony = shadowOf((TelephonyManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.TELEPHONY_SERVICE));
		telephony.setSimOperatorName(sim);
		telephony.setNetworkOperatorName(network);
	}

	/** The phone's connected network, ConnectivityManager.TYPE_MOBILE (3G) or TYPE_WIFI. */
	public static void network(int type) {
		ShadowConnectivityManager connectivity = shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE));
		for (int each : new int[] {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
			boolean on = each == type;
			connectivity.setNetworkInfo(each, ShadowNetworkInfo.newInstance(on ? NetworkInfo.DetailedState.CONNECTED
					: NetworkInfo.DetailedState.DISCONNECTED, each, TelephonyManager.NETWORK_TYPE_UMTS, true,
					on ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
		}
	}

	/** Starts the launcher on a TrueMove H phone using mobile data, as its users do. */
	public static ActivityController<HomeActivity> startHome() {
		operator("truemove h", "TrueMove H");
		return startHomeAsIs();
	}

	/** Starts the launcher on the phone as a test has set it. */
	public static ActivityController<HomeActivity> startHomeAsIs() {
		return Robolectric.buildActivity(HomeActivity.class).setup();
	}
}
