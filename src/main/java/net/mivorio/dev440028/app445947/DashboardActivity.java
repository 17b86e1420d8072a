/*
 * Two string arrays from resources drive the list: a row's position picks its displayed title, and
 * on click it picks both the class name and the title to launch. Both arrays therefore need the
 * same order and length. Each row's icon is requested from IconLoader for its position. Every
 * lifecycle callback also informs AdLifecycleHelper. Menu items go to ActionBarHelper first, and
 * dialog 0 is the About dialog it asks for.
 */
package net.mivorio.dev440028.app445947;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * The launcher activity: lists the app's screens with their icons and opens them by class name.
 */
public class DashboardActivity extends SherlockActivity implements AdapterView.OnItemClickListener
{
	/**
	 * Index-aligned with classNames: entry i is the title of the screen whose class is
	 * classNames[i].
	 */
	private String[] titles;
	private String[] classNames;
	private IconLoader iconLoader;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dashboard);

		titles = getResources().getStringArray(R.array.activity_000_titles);
		classNames = getResources().getStringArray(R.array.activity_000_classes);
		iconLoader = new IconLoader(new LruDrawableCache(this), this);

		ListView list = (ListView) findViewById(R.id.dashboard_list);
		list.setAdapter(new ArrayAdapter<String>(this, R.layout.dashboard_row, R.id.title, titles)
		{
			@Override
			public View getView(int position, View convertView, ViewGroup parent)
			{
				View row = super.getView(position, convertView, parent);
				ImageView icon = (ImageView) row.findViewById(R.id.icon);
				// A recycled row may still show another row's icon, so the icon is cleared first,
				// and the tag records the position this view now belongs to.
				icon.setImageDrawable(null);
				icon.setTag(Integer.valueOf(position));
				iconLoader.requestIcon(position, new ImageViewTarget(icon, position));
				return row;
			}
		});
		list.setOnItemClickListener(this);

		LinearLayout adHolder = (LinearLayout) findViewById(R.id.contentLayout);
		AdLifecycleHelper.loadAd(this, adHolder);
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
	{
		// The position indexes both arrays; if classNames is shorter than titles, a click on a
		// late row throws ArrayIndexOutOfBoundsException.
		ActivityLauncher.launchActivityByName(this, classNames[position], titles[position]);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		ActionBarHelper.populateMenu(getSupportMenuInflater(), menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// The || short-circuits, so the superclass sees only the items that ActionBarHelper did
		// not handle.
		return ActionBarHelper.handleMenuItem(this, item) || super.onOptionsItemSelected(item);
	}

	@Override
	protected Dialog onCreateDialog(int id)
	{
		// Id 0 is the dialog that ActionBarHelper shows for About.
		if (id == 0)
			return DialogHelper.createDialog(this);
		return super.onCreateDialog(id);
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog)
	{
		super.onPrepareDialog(id, dialog);
		if (id == 0)
			DialogHelper.prepareDialog(dialog);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		AdLifecycleHelper.onStart(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		AdLifecycleHelper.onResume(this);
	}

	@Override
	protected void onPause()
	{
		// Ads hear of pause and destroy before the activity's own step, while start, resume and
		// stop reach them after super.
		AdLifecycleHelper.onPause(this);
		super.onPause();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		AdLifecycleHelper.onStop(this);
	}

	@Override
	protected void onDestroy()
	{
		AdLifecycleHelper.onDestroy(this);
		super.onDestroy();
	}

	@Override
	public void onBackPressed()
	{
		AdLifecycleHelper.onBackPressed(this);
		super.onBackPressed();
	}
}
