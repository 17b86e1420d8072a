/*
 * A package-private final class with only an empty constructor and no state.
 */
package net.mivorio.dev440028.app445947;

final class AudioItem {
    AudioItem() {
    }
}
