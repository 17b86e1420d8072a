/*
 * A Runnable that starts one fixed intent from one fixed activity, so AdLifecycleHelper.launch can
 * run it.
 */
package net.mivorio.dev440028.app445947;

import android.app.Activity;
import android.content.Intent;

final class IntentLauncher implements Runnable {
    private final Activity activity;
    private final Intent intent;

    IntentLauncher(Activity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void run() {
        this.activity.startActivity(this.intent);
    }
}
