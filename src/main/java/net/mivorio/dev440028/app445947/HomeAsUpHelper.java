package net.mivorio.dev440028.app445947;

import android.app.Activity;

/**
 * Decides once whether to use the "Home As Up" setting:
 * when the option is not "none", or an action bar is available.
 */
public final class HomeAsUpHelper {
	private boolean upChecked = false;
	private boolean upEnabled = false;
	
	public final boolean shouldUseHomeAsUp(Activity activity, String upOption) {
		// Computed on the first call only; later calls ignore a different activity or option.
		if (! upChecked) {
			upEnabled = ! "none".equals(upOption) || ActionBarHelper.getActionBar(activity) != null;
			upChecked = true;
		}
		return upEnabled;
	}
}
