/*
 * Builds the About text from the package manager: the app's label, a space, then its version name.
 */
package net.mivorio.dev440028.app445947;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Dialog 0 of every screen: About, with the app's name and version.
 */
public final class DialogHelper
{
	public static Dialog createDialog(Activity activity)
	{
		String text = "";
		// If the package lookup fails, the exception is swallowed and the dialog shows an empty
		// message.
		try
		{
			PackageManager pm = activity.getPackageManager();
			PackageInfo info = pm.getPackageInfo(activity.getPackageName(), 0);
			text = info.applicationInfo.loadLabel(pm) + " " + info.versionName;
		}
		catch (PackageManager.NameNotFoundException e)
		{
		}
		// Managed dialogs are created once per activity, so this text is read only the first time
		// the dialog is shown.
		return new AlertDialog.Builder(activity)
			.setTitle(R.string.about)
			.setMessage(text)
			.setPositiveButton(android.R.string.ok, null)
			.create();
	}

	public static void prepareDialog(Dialog dialog)
	{
	}
}
