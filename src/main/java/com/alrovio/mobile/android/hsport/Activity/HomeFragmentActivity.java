/*
 * Lays out a content frame beside a drawer that holds the left menu, and gives subclasses and
 * their fragments two operations on it: open or close the drawer, and replace the content frame's
 * fragment, which also closes the drawer. Both use drawerLayout, which is set only in onCreate, so
 * neither may be called before onCreate has run.
 */
package com.alrovio.mobile.android.hsport.Activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Window;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.alrovio.mobile.android.hsport.R;
import com.vellelia.truelifelogin.LoginService;

/**
 * Activity with a content frame and a left menu in a drawer. Screens switch in the content frame.
 */
public class HomeFragmentActivity extends SherlockFragmentActivity {

	public LoginService loginService;
	private DrawerLayout drawerLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds content, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_home);
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// Public so that code holding this activity can reach it; a new one is made on each
		// onCreate, with this activity as its context.
		loginService = new LoginService(this);
	}

	public void toggleLeftMenu() {
		if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
			// The false argument closes the drawer without animation.
			drawerLayout.closeDrawer(GravityCompat.START, false);
		} else {
			drawerLayout.openDrawer(GravityCompat.START, false);
		}
	}

	public void switchFragment(Fragment fragment) {
		// Replace drops whatever fragment the content frame held, and commit only schedules the
		// change.
		getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
		drawerLayout.closeDrawer(GravityCompat.START, false);
	}
}
