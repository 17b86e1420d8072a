/*
 * Empty class with a package-private constructor. Its one shared instance, held by
 * NoOpPlaceholderHolder, is what the legacy analytics branches read.
 */
package net.mivorio.dev440028.app445947;

public final class NoOpPlaceholder {
    NoOpPlaceholder() {
    }
}
