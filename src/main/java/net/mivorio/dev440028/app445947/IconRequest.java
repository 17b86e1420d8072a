/*
 * One queued icon lookup: the array position and the callback that receives the result. If the
 * callback is null, both delivery tasks skip it.
 */
package net.mivorio.dev440028.app445947;

final class IconRequest {
    public DrawableCallback callback;
    public int position;
    final IconLoader owner;

    IconRequest(IconLoader loader) {
        this.owner = loader;
    }
}
