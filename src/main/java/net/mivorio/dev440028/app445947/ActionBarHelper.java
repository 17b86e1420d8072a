/*
 * Static helpers that the screens call from their action-bar and menu callbacks: set home and up,
 * set the title, inflate the shared options menu and route its items. handleMenuItem returns true
 * only for home, About and Preferences, so a caller can pass any other item on to its superclass,
 * as DashboardActivity does. About works only if the calling activity builds dialog 0 in
 * onCreateDialog, which DashboardActivity does through DialogHelper.
 */
package net.mivorio.dev440028.app445947;

import android.app.Activity;
import android.content.Intent;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.app.SherlockPreferenceActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

/**
 * Action bar set-up and the app's own menu (About, Preferences, home) shared by the screens.
 */
public final class ActionBarHelper
{
	public static void configureActionBar(ActionBar actionBar, boolean homeButtonEnabled, boolean homeAsUp)
	{
		actionBar.setHomeButtonEnabled(homeButtonEnabled);
		actionBar.setDisplayHomeAsUpEnabled(homeAsUp);
	}

	public static void applyTheme(Activity activity, ActionBar actionBar, int themeIndex)
	{
	}

	public static void applyTheme(ActionBar actionBar, int themeIndex)
	{
	}

	public static int getThemeIndex(Activity activity)
	{
		return 0;
	}

	/**
	 * themeIndex does not change the result; the title comes from the activity itself and must not
	 * be null, or toString throws.
	 */
	public static String getActivityTitle(Activity activity, int themeIndex)
	{
		return activity.getTitle().toString();
	}

	public static void setActionBarTitle(ActionBar actionBar, String title)
	{
		actionBar.setTitle(title);
	}

	public static void populateMenu(MenuInflater inflater, Menu menu)
	{
		inflater.inflate(R.menu.app_options_menu, menu);
	}

	public static boolean handleMenuItem(Activity activity, MenuItem item)
	{
		switch (item.getItemId())
		{
			case android.R.id.home:
				// With FLAG_ACTIVITY_CLEAR_TOP, an existing dashboard in the task is brought back
				// by finishing the activities above it, rather than a new copy being stacked on
				// top.
				Intent intent = new Intent(activity, DashboardActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				ActivityLauncher.launchActivity(activity, intent);
				return true;

			case R.id.about:
				// The activity's onCreateDialog must build dialog 0.
				activity.showDialog(0);
				return true;

			case R.id.preferences:
				activity.startActivity(new Intent(activity, PreferencesActivity.class));
				return true;
		}
		return false;
	}

	/**
	 * Builds the same clear-top intent as the home case, but for any target class, and leaves
	 * starting it to the caller.
	 */
	public static Intent createUpIntent(Activity activity, Class activityClass)
	{
		Intent intent = new Intent(activity, activityClass);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return intent;
	}

	/**
	 * Only the three Sherlock activity types have a support action bar; any other activity gets
	 * null, so callers must check before using it.
	 */
	public static ActionBar getActionBar(Activity activity)
	{
		if (activity instanceof SherlockActivity)
			return ((SherlockActivity) activity).getSupportActionBar();
		if (activity instanceof SherlockFragmentActivity)
			return ((SherlockFragmentActivity) activity).getSupportActionBar();
		if (activity instanceof SherlockPreferenceActivity)
			return ((SherlockPreferenceActivity) activity).getSupportActionBar();
		return null;
	}
}
