/*
 * Each page builds a new WebView from its arguments in onCreateView and keeps it in a field for
 * the refresh menu item.
 */
package net.mivorio.dev440028.app445947;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.MenuItem;

// A page of the item screen: a WebView showing the page's URL, or its HTML. Refresh reloads the page shown.
public class ContentPageFragment extends SherlockFragment
{
	private WebView	webView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Without this, the fragment never receives onOptionsItemSelected for the refresh item.
		setHasOptionsMenu(true);
		Bundle	args = getArguments();
		webView = new WebView(getActivity());
		// A plain WebViewClient keeps followed links inside this WebView instead of handing them
		// to another app.
		webView.setWebViewClient(new WebViewClient());

		// URL takes precedence; only when it is absent is HTML loaded against BASE_URL.
		if (args.getString("URL") != null)
			webView.loadUrl(args.getString("URL"));
		else
			webView.loadDataWithBaseURL(args.getString("BASE_URL"), args.getString("HTML"), "text/html", "utf-8", null);

		return webView;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (item.getItemId() == R.id.refresh)
		{
			webView.reload();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
