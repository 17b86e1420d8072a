/*
 * Starts another screen either from a ready Intent or from a class name resolved under the app's
 * own package. Every Activity launch goes through AdLifecycleHelper.prepare and then
 * AdLifecycleHelper.launch with an IntentLauncher wrapping the intent. A named class that is not
 * an Activity is instantiated instead, and each of its declared methods named runIntent is called
 * with the calling Activity, after which the given id is recorded as an analytics custom
 * dimension.
 */
package net.mivorio.dev440028.app445947;

import android.app.Activity;
import android.content.Intent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ActivityLauncher {
    /**
     * Uses the same prepare-then-launch pair as the Activity branch below, with the caller's
     * intent passed through unchanged.
     */
    public static void launchActivity(Activity activity, Intent intent) {
        AdLifecycleHelper.prepare();
        AdLifecycleHelper.launch(activity, new IntentLauncher(activity, intent));
    }

    public static void launchActivityByName(Activity activity, String className, String activityId) {
        // The name is relative to the package: for package p and className "Foo" the class loaded
        // is p.Foo.
        String fullClassName = activity.getPackageName() + "." + className;
        try {
            // If the loaded class is an Activity subclass, start it directly
            Class<?> loadedClass = Class.forName(fullClassName);
            if (Activity.class.isAssignableFrom(loadedClass)) {
                Intent startIntent = new Intent(activity, loadedClass);
                // CLEAR_TOP makes Android finish the activities above an existing instance of the
                // target in the task rather than stack another copy on top.
                startIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                AdLifecycleHelper.prepare();
                AdLifecycleHelper.launch(activity, new IntentLauncher(activity, startIntent));
                // Returning here keeps an Activity class from also reaching the instantiation path
                // below.
                return;
            }

            // Otherwise instantiate the class and call its runIntent method
            Object instance = loadedClass.newInstance();
            for (Method method : loadedClass.getDeclaredMethods()) {
                if (method.getName().equals("runIntent")) {
                    try {
                        // Every overload named runIntent is invoked with the activity alone. The
                        // dimension is sent once after each call that returns, and is skipped for
                        // a call whose method throws.
                        method.invoke(instance, activity);
                        // Track analytics dimension
                        Analytics.setCustomDimension(activityId);
                    } catch (InvocationTargetException ite) {
                        // Ignore invocation errors silently
                    }
                }
            }
        } catch (ClassNotFoundException cnfe) {
        } catch (InstantiationException ie) {
        } catch (IllegalAccessException iae) {
        }
    }
}
