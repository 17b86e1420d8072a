/*
 * Holds the single AnalyticsTracker returned by getInstance. JVM class initialization creates it
 * once, on first access.
 */
package net.mivorio.dev440028.app445947;

final class TrackerHolder {
    public static final AnalyticsTracker instance = new AnalyticsTracker();
}
