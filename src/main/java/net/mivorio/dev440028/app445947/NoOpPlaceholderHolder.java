/*
 * Holds one shared NoOpPlaceholder, created when this class is first initialized.
 */
package net.mivorio.dev440028.app445947;

final class NoOpPlaceholderHolder {
    public static final NoOpPlaceholder instance = new NoOpPlaceholder();
}
