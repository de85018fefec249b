/*
 * Maps ident IDs to server environments and their endpoint URLs. Each ServerConfig holds one
 * environment's ID prefix, ID pattern and three base URLs. A static ordered table holds the
 * built-in environments. resolveBaseUrl checks an ident ID first against custom configurations
 * from the orchestrator config and then against that table, and falls back to LIVE. The caller's
 * URL type selects the REST, WebSocket or AI URL of the matched environment.
 */
package de.valvidex.core.network;

import de.valvidex.core.IDnowOrchestrator;

import java.util.AbstractMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

/*
  In this class, we build up a LinkedHashMap that maps each ServerEnvironment to its specification.
  It contains the following:
  - Identifier Prefix: String. Each Ident-ID begins with a prefix which represents its environment.
  - API URL: String. Base URL of the REST API.
  - WebSocket URL: String. URL of the AI WebSocket endpoint.
  - AI URL: String. Base URL of the AI server.
  - Pattern: Pattern. Refers to the expected pattern of an Ident-ID in this environment.
    If no environment matches the Ident-ID, the LIVE environment is used.
*/
public final class ServerConfig {

    /**
     * The prefix an ident ID must start with to select this environment; the LIVE entry's empty
     * prefix keeps it out of the built-in search, so LIVE is reached only as the fallback.
     */
    public final String idPrefix;
    public final String apiUrl;
    public final String wsUrl;
    public final String aiUrl;
    /**
     * It is tested with matches(), so it must cover the whole ident ID. Most built-in patterns
     * accept 3 characters, a hyphen and 5 characters (9 in all), while the INTRUM entries accept a
     * 3-6-2 shape (13 in all).
     */
    public final Pattern hostPattern;

    public ServerConfig(String idPrefix, String apiUrl, String wsUrl, String aiUrl, String patternRegex) {
        this.idPrefix = idPrefix;
        this.apiUrl = apiUrl;
        this.wsUrl = wsUrl;
        this.aiUrl = aiUrl;
        // An invalid regex throws PatternSyntaxException here, and for the static table that fails
        // class initialisation.
        this.hostPattern = Pattern.compile(patternRegex);
    }

    /**
     * Insertion order is the search order in resolveBaseUrl, and it matters where prefixes repeat:
     * TEST and INTRUM_TEST both use TST and are told apart only by their patterns, so place any
     * new entry with a shared prefix with that in mind.
     */
    public static final LinkedHashMap<ServerEnvironment, ServerConfig> environments = new LinkedHashMap<ServerEnvironment, ServerConfig>() {{
        put(ServerEnvironment.DEV0, new ServerConfig("DV0", "https://api.dev0.valvidex.de/", "wss://ai.dev0.valvidex.de/ws/v1", "https://ai.dev0.valvidex.de/", ".{3}-.{5}$"));
        put(ServerEnvironment.DEV1, new ServerConfig("DV1", "https://api.dev1.valvidex.de/", "wss://ai.dev1.valvidex.de/ws/v1", "https://ai.dev1.valvidex.de/", ".{3}-.{5}$"));
        put(ServerEnvironment.DEV2, new ServerConfig("DV2", "https://api.dev2.valvidex.de/", "wss://ai.dev2.valvidex.de/ws/v1", "https://ai.dev2.valvidex.de/", ".{3}-.{5}$"));
        put(ServerEnvironment.DEV3, new ServerConfig("DV3", "https://api.dev3.valvidex.de/", "wss://ai.dev3.valvidex.de/ws/v1", "https://ai.dev3.valvidex.de/", ".{3}-.{5}$"));
        put(ServerEnvironment.DEV4, new ServerConfig("DV4","https://api.dev4.valvidex.de/", "wss://ai.dev4.valvidex.de/ws/v1", "https://ai.dev4.valvidex.de/", ".{3}-.{5}$"));
        put(ServerEnvironment.DEV5, new ServerConfig("DV5", "https://api.dev5.valvidex.de/", "wss://ai.dev5.valvidex.de/ws/v1", "https://ai.dev5.valvidex.de/", ".{3}-.{5}$"));
        put(ServerEnvironment.DEV6, new ServerConfig("DV6", "https://api.dev6.valvidex.de/", "wss://ai.dev6.valvidex.de/ws/v1", "https://ai.dev6.valvidex.de/", ".{3}-.{5}$"));
        put(ServerEnvironment.DEV7, new ServerConfig("DV7", "https://api.dev7.valvidex.de/", "wss://ai.dev7.valvidex.de/ws/v1", "https://ai.dev7.valvidex.de/", ".{3}-.{5}$"));
        put(ServerEnvironment.DEV8, new ServerConfig("DV8", "https://api.dev8.valvidex.de/", "wss://ai.dev8.valvidex.de/ws/v1", "https://ai.dev8.valvidex.de/", ".{3}-.{5}$"));
        put(ServerEnvironment.DEV9, new ServerConfig("DV9", "https://api.dev9.valvidex.de/", "wss://ai.dev9.valvidex.de/ws/v1", "https://ai.dev9.valvidex.de/", ".{3}-.{5}$"));
        put(ServerEnvironment.DEV10, new ServerConfig("D10", "https://api.dev10.valvidex.de/", "wss://ai.dev10.valvidex.de/ws/v1", "https://ai.dev10.valvidex.de/", ".{3}-.{5}$"));
        put(ServerEnvironment.DEV11, new ServerConfig("D11", "https://api.dev11.valvidex.de/", "wss://ai.dev11.valvidex.de/ws/v1", "https://ai.dev11.valvidex.de/", ".{3}-.{5}$"));
        put(ServerEnvironment.DEV12, new ServerConfig("D12", "https://api.dev12.valvidex.de/", "wss://ai.dev12.valvidex.de/ws/v1", "https://ai.dev12.valvidex.de/", ".{3}-.{5}$"));
        put(ServerEnvironment.DEV13, new ServerConfig("D13", "https://api.dev13.valvidex.de/", "wss://ai.dev13.valvidex.de/ws/v1", "https://ai.dev13.valvidex.de/", ".{3}-.{5}$"));
        put(ServerEnvironment.DEV14, new ServerConfig("D14", "https://api.dev14.valvidex.de/", "wss://ai.dev14.valvidex.de/ws/v1", "https://ai.dev14.valvidex.de/", ".{3}-.{5}$"));
        put(ServerEnvironment.DEV15, new ServerConfig("D15", "https://api.dev15.valvidex.de/", "wss://ai.dev15.valvidex.de/ws/v1", "https://ai.dev15.valvidex.de/", ".{3}-.{5}$"));
        put(ServerEnvironment.DEV16, new ServerConfig("D16", "https://api.dev16.valvidex.de/", "wss://ai.dev16.valvidex.de/ws/v1", "https://ai.dev16.valvidex.de/", ".{3}-.{5}$"));
        put(ServerEnvironment.DEV17, new ServerConfig("D17", "https://api.dev17.valvidex.de/", "wss://ai.dev17.valvidex.de/ws/v1", "https://ai.dev17.valvidex.de/", ".{3}-.{5}$"));
        put(ServerEnvironment.DEV18, new ServerConfig("D18", "https://api.dev18.valvidex.de/", "wss://ai.dev18.valvidex.de/ws/v1", "https://ai.dev18.valvidex.de/", ".{3}-.{5}$"));
        put(ServerEnvironment.DEV19, new ServerConfig("D19", "https://api.dev19.valvidex.de/", "wss://ai.dev19.valvidex.de/ws/v1", "https://ai.dev19.valvidex.de/", ".{3}-.{5}$"));
        put(ServerEnvironment.DEV20, new ServerConfig("D20", "https://api.dev20.valvidex.de/", "wss://ai.dev20.valvidex.de/ws/v1", "https://ai.dev20.valvidex.de/", ".{3}-.{5}$"));
        put(ServerEnvironment.SG1, new ServerConfig("SG1", "https://api.staging1.valvidex.de/", "wss://ai.staging1.valvidex.de/ws/v1", "https://ai.staging1.valvidex.de/", ".{3}-.{5}$"));
        put(ServerEnvironment.TEST, new ServerConfig("TST", "https://api.test.valvidex.de/", "wss://ai.test.valvidex.de/ws/v1", "https://ai.test.valvidex.de/", ".{3}-.{5}$"));
        // TEST2 has its own prefix but the same URLs as TEST.
        put(ServerEnvironment.TEST2, new ServerConfig("TS2", "https://api.test.valvidex.de/", "wss://ai.test.valvidex.de/ws/v1", "https://ai.test.valvidex.de/", ".{3}-.{5}$"));
        put(ServerEnvironment.TEST3, new ServerConfig("TS3", "https://api.test3.valvidex.de/", "wss://ai.test3.valvidex.de/ws/v1", "https://ai.test3.valvidex.de/", ".{3}-.{5}$"));
        put(ServerEnvironment.LIVE, new ServerConfig("", "https://api.valvidex.de/", "wss://ai.valvidex.de/ws/v1", "https://ai.valvidex.de/", ".{3}-.{5}$"));
        put(ServerEnvironment.INTRUM, new ServerConfig("INT", "https://api.online-ident.ch", "wss://ai.online-ident.ch/ws/v1", "https://ai.online-ident.ch/", ".{3}-.{6}-.{2}$"));
        put(ServerEnvironment.INTRUM_TEST, new ServerConfig("TST", "https://api.test.online-ident.ch", "wss://ai.test.online-ident.ch/ws/v1", "https://ai.test.online-ident.ch/", ".{3}-.{6}-.{2}$"));
        put(ServerEnvironment.ME_TEST, new ServerConfig("MT1", "https://api.test.idnow.ae/", "wss://ai.test.idnow.ae/ws/v1", "https://ai.test.idnow.ae/", ".{3}-.{5}$"));
        put(ServerEnvironment.ME_LIVE, new ServerConfig("ML1", "https://api.idnow.ae/", "wss://ai.idnow.ae/ws/v1", "https://ai.idnow.ae/", ".{3}-.{5}$"));
    }};

    /**
     * A config is chosen when the ID starts with its prefix and the whole ID fits its pattern. The
     * first match wins, first among custom configs and then in table order.
     */
    public static String resolveBaseUrl(String identID, int urlType) {
        // A null ID is searched as the empty string, which no built-in pattern accepts, so it ends
        // at LIVE unless a custom pattern accepts the empty string.
        if (identID == null) identID = "";

        AbstractMap.SimpleEntry<ServerEnvironment, ServerConfig> matchedEntry = null;

        if (!IDnowOrchestrator.config.customServerConfigs.isEmpty()) {
            for (ServerConfig config : IDnowOrchestrator.config.customServerConfigs) {
                // Unlike the built-in search, this loop does not skip a custom config with an
                // empty prefix, so for such a config the pattern alone decides.
                if (identID.startsWith(config.idPrefix) && config.hostPattern.matcher(identID).matches()) {
                    matchedEntry = new AbstractMap.SimpleEntry<>(ServerEnvironment.CUSTOM, config);
                    break;
                }
            }
        }

        if (matchedEntry == null) {
            for (Map.Entry<ServerEnvironment, ServerConfig> environmentItem : environments.entrySet()) {
                ServerConfig config = environmentItem.getValue();
                // E.g. "TST-ABCDE" stops at TEST. "TST-ABCDEF-GH" fails TEST's 9-character pattern
                // and every other prefix up to INTRUM_TEST, whose 3-6-2 pattern it fits.
                if (!config.idPrefix.isEmpty() && identID.startsWith(config.idPrefix) && config.hostPattern.matcher(identID).matches()) {
                    matchedEntry = new AbstractMap.SimpleEntry<>(environmentItem.getKey(), config);
                    break;
                }
            }
        }

        // An unknown prefix, as in "ABC-DEFGH", or a known prefix in the wrong shape, such as
        // "DV1-ABC", ends here at LIVE.
        if (matchedEntry == null) {
            matchedEntry = new AbstractMap.SimpleEntry<>(ServerEnvironment.LIVE, environments.get(ServerEnvironment.LIVE));
        }

        ServerConfig matchedConfig = matchedEntry.getValue();

        // 1 gives the REST API URL and 2 the WebSocket URL; any other value, including 0, gives
        // the AI base URL.
        switch (urlType) {
            case 1:
                return matchedConfig.apiUrl;
            case 2:
                return matchedConfig.wsUrl;
            default:
                return matchedConfig.aiUrl;
        }
    }
}
