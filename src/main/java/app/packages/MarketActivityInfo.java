/*
 * Cache entry pairing a lookup time with the resolved activity name; the name stays null until it
 * is assigned.
 */
package app.packages;

/**
 * The store activity found by PackageUtils.getMarketActivityName and when it was looked up.
 */
final class MarketActivityInfo {
    long timestamp;
    String activityName;

    MarketActivityInfo(int timestamp) {
        this.timestamp = timestamp;
    }
}
