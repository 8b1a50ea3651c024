package remoteconfig;

import androidx.annotation.NonNull;

import com.google.firebase.remoteconfig.internal.j_2;

public class FirebaseRemoteConfigSettings {

    public static class Builder {
        /**
         * Used when setFetchTimeout is never called.
         */
        private long fetchTimeout = 60;
        /**
         * Used when setMinimumFetchInterval is never called.
         */
        private long minimumFetchInterval = j_2.j;

        /**
         * Sets a timeout for fetch calls.
         *
         * @param fetchTimeout The fetch connection timeout.
         * @return The Builder object.
         * @throws IllegalArgumentException if fetchTimeout is negative.
         */
        @NonNull
        public Builder setFetchTimeout(long fetchTimeout) {
            // Zero is accepted. Only negative values are rejected, and a rejected call leaves the
            // earlier value in place.
            if (fetchTimeout < 0) {
                throw new IllegalArgumentException(
                        String.format("Fetch connection timeout has to be a non-negative number. "
                                + "%d is an invalid argument", fetchTimeout));
            }
            this.fetchTimeout = fetchTimeout;
            return this;
        }

        /**
         * Sets the minimum interval between consecutive calls to the fetch operation.
         *
         * @param minimumFetchInterval The minimum interval between successive calls to
         *                             the fetch operation. The minimum is 0.
         * @return The Builder object.
         * @throws IllegalArgumentException if minimumFetchInterval is negative.
         */
        @NonNull
        public Builder setMinimumFetchInterval(long minimumFetchInterval) {
            // Zero is accepted. Only negative values are rejected, and a rejected call leaves the
            // earlier value in place.
            if (minimumFetchInterval < 0) {
                throw new IllegalArgumentException(
                        "Minimum interval between fetches has to be a non-negative number. "
                                + minimumFetchInterval + " is an invalid argument");
            }
            this.minimumFetchInterval = minimumFetchInterval;
            return this;
        }

        /**
         * Returns a <code>FirebaseRemoteConfigSettings</code> object with the settings specified in this
         * builder.
         *
         * @return an instance of <code>FirebaseRemoteConfigSettings</code> with the specified remote
         * settings. If not was set for one or both settings, its default value is used.
         */
        @NonNull
        public FirebaseRemoteConfigSettings build() {
            // The settings copy the builder's current values. Changes made to the builder after
            // this call do not affect the returned object.
            return new FirebaseRemoteConfigSettings(this);
        }
    }

    private final long fetchTimeout;
    private final long minimumFetchInterval;

    private FirebaseRemoteConfigSettings(Builder builder) {
        this.fetchTimeout = builder.fetchTimeout;
        this.minimumFetchInterval = builder.minimumFetchInterval;
    }

    /**
     * Returns the timeout after which a fetch call will time out.
     *
     * @return The fetch connection timeout.
     */
    public long getFetchTimeout() {
        return fetchTimeout;
    }

    /**
     * Returns the minimum interval between consecutive calls to the fetch operation.
     *
     * @return The minimum interval between successive calls to the fetch operation.
     */
    public long getMinimumFetchInterval() {
        return minimumFetchInterval;
    }
}
