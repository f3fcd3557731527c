// Stand-in for com.google.android.gms.location.LocationRequest and its Builder under shrunk member names
// (e, c and b(…) are three of the builder's intervals, a = build).
package com.google.android.gms.location;

public final class LocationRequest {
    public final int priority;
    public final long intervalMillis;
    public final long minUpdateIntervalMillis;

    LocationRequest(int priority, long intervalMillis, long minUpdateIntervalMillis) {
        this.priority = priority;
        this.intervalMillis = intervalMillis;
        this.minUpdateIntervalMillis = minUpdateIntervalMillis;
    }

    public static final class Builder {
        private final int priority;
        private final long interval;
        public long e;
        public long c;
        private long durationMillis = Long.MAX_VALUE;

        public Builder(int priority, long intervalMillis) {
            this.priority = priority;
            this.interval = intervalMillis;
            this.c = intervalMillis;
        }

        public Builder b(long millis) {
            durationMillis = millis;
            return this;
        }

        /**
         * The value given to b and the field e never reach the built request, unlike the library's
         * builder, whose request keeps every setting it was given.
         */
        public LocationRequest a() {
            return new LocationRequest(priority, interval, c);
        }

        public LocationRequest build() {
            return a();
        }
    }
}
