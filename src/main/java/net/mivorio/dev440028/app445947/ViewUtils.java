/*
 * A thin wrapper over View.findViewById, which returns null when no view has the id.
 */
package net.mivorio.dev440028.app445947;

import android.view.View;

public final class ViewUtils {
    public static View findView(View container, int id) {
        return container.findViewById(id);
    }
}
