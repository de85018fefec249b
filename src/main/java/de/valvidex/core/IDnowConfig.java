package de.valvidex.core;

import de.valvidex.core.domain.network.IDnowEndpoint;

import java.util.ArrayList;
import java.util.List;

/**
 * How the SDK runs. The host configures the one Builder (Builder.getInstance()) and builds the
 * config from it; startIdent sets the token and the environment from the identification token.
 */
public class IDnowConfig {

    public String identId;
    public String token;
    public String environment;
    public boolean loggingEnabled;
    public boolean debugLogging;
    /** Checked before the built-in environments, in list order. */
    public List<IDnowEndpoint> customEndpoints = new ArrayList<>();

    public static class Builder {

        private static Builder instance;

        private boolean loggingEnabled;
        private boolean debugLogging;
        private final List<IDnowEndpoint> customEndpoints = new ArrayList<>();

        public static synchronized Builder getInstance() {
            if (instance == null) {
                instance = new Builder();
            }
            return instance;
        }

        public Builder withLogging(boolean loggingEnabled, boolean debugLogging) {
            this.loggingEnabled = loggingEnabled;
            this.debugLogging = debugLogging;
            return this;
        }

        /** Routes tokens that match the endpoint's prefix and pattern to its hosts. */
        public Builder withCustomEndpoint(IDnowEndpoint endpoint) {
            customEndpoints.add(endpoint);
            return this;
        }

        public IDnowConfig build() {
            IDnowConfig config = new IDnowConfig();
            config.loggingEnabled = loggingEnabled;
            config.debugLogging = debugLogging;
            config.customEndpoints = new ArrayList<>(customEndpoints);
            return config;
        }
    }
}
