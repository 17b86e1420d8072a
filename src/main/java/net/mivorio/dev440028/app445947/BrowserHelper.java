/*
 * Hands a link to Android as an ACTION_VIEW intent; if nothing handles it, startActivity throws
 * ActivityNotFoundException.
 */
package net.mivorio.dev440028.app445947;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class BrowserHelper
{
	public static void openLink(Activity activity, String link)
	{
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
	}
}
