package net.mivorio.dev440028.app445947;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The start: runs the app under Robolectric, which stands for the phone, with the sample feed server running.
 * It launches the manifest's MAIN/LAUNCHER activity as a device would, taps each dashboard entry, hands on what
 * the app asks Android to start (activities, the feed service) and prints what each screen shows.
 * Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp
{
	@Test
	public void start() throws Exception
	{
		feedserver.SampleFeedServer.start();
		Context app = RuntimeEnvironment.getApplication();
		Activity dashboard = run(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).get();
		ListView entries = (ListView) dashboard.findViewById(R.id.dashboard_list);
		for (int i = 0; i < 500 && !iconsShown(entries); i++)
		{
			Thread.sleep(10);
			idle();
		}
		print(dashboard, entries, 0, true);

		for (int i = 0; i < entries.getCount(); i++)
		{
			entries.performItemClick(entries.getChildAt(i), i, i);
			idle();
			ActivityController<? extends Activity> feed = run(shadowOf(dashboard).getNextStartedActivity());
			print(feed.get(), ((RSSActivityBase) feed.get()).getListView(), 1, false);
			// back to the dashboard
			feed.pause().stop().destroy();
		}
	}

	/** Starts the activity an intent names, then runs each service it starts, as Android would. */
	private static ActivityController<? extends Activity> run(Intent intent) throws Exception
	{
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
		Activity activity = controller.get();
		for (Intent service = shadowOf(activity).getNextStartedService(); service != null; service = shadowOf(activity).getNextStartedService())
		{
			Robolectric.buildService(RssService.class, service).create().get().onHandleIntent(service);
			idle();
		}
		return controller;
	}

	/** Prints a list's rows: the ones laid out on the screen, or else as its adapter makes them. */
	private static void print(Activity activity, ListView list, int headers, boolean laidOut)
	{
		System.out.println("== " + activity.getTitle() + " (" + activity.getClass().getSimpleName() + ")");
		for (int i = headers; i < list.getAdapter().getCount(); i++)
		{
			StringBuilder row = new StringBuilder();
			describe(laidOut ? list.getChildAt(i) : list.getAdapter().getView(i, null, list), row);
			System.out.println("  " + row.toString().trim());
		}
	}

	private static void describe(View view, StringBuilder row)
	{
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView)
			row.append(((TextView) view).getText()).append(" | ");
		else if (view instanceof ImageView)
			row.append(((ImageView) view).getDrawable() != null ? "[image] " : "");
		else if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				describe(((ViewGroup) view).getChildAt(i), row);
	}

	private static boolean iconsShown(ListView list)
	{
		boolean shown = list.getChildCount() > 0;
		for (int i = 0; i < list.getChildCount(); i++)
			shown &= ((ImageView) list.getChildAt(i).findViewById(R.id.icon)).getDrawable() != null;
		return shown;
	}

	private static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}
}
