/*
 * Resolves an identification token to a set of server base URLs and hands out Retrofit service
 * interfaces bound to them. Each IDnowEndpoint holds a token prefix, three URLs and a compiled
 * pattern that the whole token must match, and the static endpoints table pairs every Env except
 * CUSTOM with one of them. fromPrefix tries config.customEndpoints first, then the table in
 * insertion order, and falls back to LIVE, so a lookup always yields an endpoint. Type then picks
 * which of the three URLs a caller gets, and the two factory methods build a fresh IDnowRestClient
 * for the rest or the customization URL.
 */
package de.valvidex.core.domain.network;

import de.valvidex.core.IDnowOrchestrator;

import java.util.AbstractMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class IDnowEndpoint {

    /**
     * Built once when the class is initialised; fromPrefix walks it in insertion order, so where
     * two entries share a prefix the earlier one is tried first.
     */
    public static Map<Env, IDnowEndpoint> endpoints = createMap();
    /**
     * Leading characters a token must start with to select this endpoint; an entry with an empty
     * prefix is skipped by the built-in table loop, so LIVE is reached only as the fallback.
     */
    private final String prefix;
    private final String rest;
    private final String websocket;
    private final String customization;
    /**
     * Checked with matches(), so the pattern must cover the entire token, prefix included, not
     * just part of it.
     */
    private final Pattern tokenPattern;

    /**
     * Default pattern: three characters, a dash and five characters, nine in all; for example
     * "DV1-ABCDE" fits, while "DV1-ABCDEF" does not.
     */
    private IDnowEndpoint(final String prefix, final String rest, final String websocket, final String customization) {
        this(prefix, rest, websocket, customization, ".{3}-.{5}$");
    }

    /**
     * Compiles the pattern once here, so a malformed regex throws PatternSyntaxException at
     * construction rather than during a lookup.
     */
    public IDnowEndpoint(
            final String prefix,
            final String rest,
            final String websocket,
            final String customization,
            final String tokenPattern
    ) {
        this.prefix = prefix;
        this.rest = rest;
        this.websocket = websocket;
        this.customization = customization;
        this.tokenPattern = Pattern.compile(tokenPattern);
    }

    private static Map<Env, IDnowEndpoint> createMap() {
        // LinkedHashMap keeps the order of the put calls below, which fromPrefix relies on where
        // prefixes repeat.
        final Map<Env, IDnowEndpoint> map = new LinkedHashMap<>();
        // DEV-Stages
        map.put(Env.DEV0, new IDnowEndpoint("DV0", "https://api.dev0.vendor.example/", "wss://ai.dev0.vendor.example/ws/v1", "https://ai.dev0.vendor.example/"));
        map.put(Env.DEV1, new IDnowEndpoint("DV1", "https://api.dev1.vendor.example/", "wss://ai.dev1.vendor.example/ws/v1", "https://ai.dev1.vendor.example/"));
        map.put(Env.DEV2, new IDnowEndpoint("DV2", "https://api.dev2.vendor.example/", "wss://ai.dev2.vendor.example/ws/v1", "https://ai.dev2.vendor.example/"));
        map.put(Env.DEV3, new IDnowEndpoint("DV3", "https://api.dev3.vendor.example/", "wss://ai.dev3.vendor.example/ws/v1", "https://ai.dev3.vendor.example/"));
        map.put(Env.DEV4, new IDnowEndpoint("DV4", "https://api.dev4.vendor.example/", "wss://ai.dev4.vendor.example/ws/v1", "https://ai.dev4.vendor.example/"));
        map.put(Env.DEV5, new IDnowEndpoint("DV5", "https://api.dev5.vendor.example/", "wss://ai.dev5.vendor.example/ws/v1", "https://ai.dev5.vendor.example/"));
        map.put(Env.DEV6, new IDnowEndpoint("DV6", "https://api.dev6.vendor.example/", "wss://ai.dev6.vendor.example/ws/v1", "https://ai.dev6.vendor.example/"));
        map.put(Env.DEV7, new IDnowEndpoint("DV7", "https://api.dev7.vendor.example/", "wss://ai.dev7.vendor.example/ws/v1", "https://ai.dev7.vendor.example/"));
        map.put(Env.DEV8, new IDnowEndpoint("DV8", "https://api.dev8.vendor.example/", "wss://ai.dev8.vendor.example/ws/v1", "https://ai.dev8.vendor.example/"));
        map.put(Env.DEV9, new IDnowEndpoint("DV9", "https://api.dev9.vendor.example/", "wss://ai.dev9.vendor.example/ws/v1", "https://ai.dev9.vendor.example/"));
        map.put(Env.DEV10, new IDnowEndpoint("D10", "https://api.dev10.vendor.example/", "wss://ai.dev10.vendor.example/ws/v1", "https://ai.dev10.vendor.example/"));
        map.put(Env.DEV11, new IDnowEndpoint("D11", "https://api.dev11.vendor.example/", "wss://ai.dev11.vendor.example/ws/v1", "https://ai.dev11.vendor.example/"));
        map.put(Env.DEV12, new IDnowEndpoint("D12", "https://api.dev12.vendor.example/", "wss://ai.dev12.vendor.example/ws/v1", "https://ai.dev12.vendor.example/"));
        map.put(Env.DEV13, new IDnowEndpoint("D13", "https://api.dev13.vendor.example/", "wss://ai.dev13.vendor.example/ws/v1", "https://ai.dev13.vendor.example/"));
        map.put(Env.DEV14, new IDnowEndpoint("D14", "https://api.dev14.vendor.example/", "wss://ai.dev14.vendor.example/ws/v1", "https://ai.dev14.vendor.example/"));
        map.put(Env.DEV15, new IDnowEndpoint("D15", "https://api.dev15.vendor.example/", "wss://ai.dev15.vendor.example/ws/v1", "https://ai.dev15.vendor.example/"));
        map.put(Env.DEV16, new IDnowEndpoint("D16", "https://api.dev16.vendor.example/", "wss://ai.dev16.vendor.example/ws/v1", "https://ai.dev16.vendor.example/"));
        map.put(Env.DEV17, new IDnowEndpoint("D17", "https://api.dev17.vendor.example/", "wss://ai.dev17.vendor.example/ws/v1", "https://ai.dev17.vendor.example/"));
        map.put(Env.DEV18, new IDnowEndpoint("D18", "https://api.dev18.vendor.example/", "wss://ai.dev18.vendor.example/ws/v1", "https://ai.dev18.vendor.example/"));
        map.put(Env.DEV19, new IDnowEndpoint("D19", "https://api.dev19.vendor.example/", "wss://ai.dev19.vendor.example/ws/v1", "https://ai.dev19.vendor.example/"));
        map.put(Env.DEV20, new IDnowEndpoint("D20", "https://api.dev20.vendor.example/", "wss://ai.dev20.vendor.example/ws/v1", "https://ai.dev20.vendor.example/"));

        // SG1-Stage
        map.put(Env.SG1, new IDnowEndpoint("SG1", "https://api.staging1.vendor.example/", "wss://ai.staging1.vendor.example/ws/v1", "https://ai.staging1.vendor.example/"));

        // TST-Stage
        map.put(Env.TEST, new IDnowEndpoint("TST", "https://api.test.vendor.example/", "wss://ai.test.vendor.example/ws/v1", "https://ai.test.vendor.example/"));
        // Shares every URL with TEST; only the TS2 prefix differs, so both prefixes reach the same
        // servers.
        map.put(Env.TEST2, new IDnowEndpoint("TS2", "https://api.test.vendor.example/", "wss://ai.test.vendor.example/ws/v1", "https://ai.test.vendor.example/"));
        map.put(Env.TEST3, new IDnowEndpoint("TS3", "https://api.test3.vendor.example/", "wss://ai.test3.vendor.example/ws/v1", "https://ai.test3.vendor.example/"));

        // LIVE
        map.put(Env.LIVE, new IDnowEndpoint("", "https://api.vendor.example/", "wss://ai.vendor.example/ws/v1", "https://ai.vendor.example/"));

        // INT-Stage & LIVE
        map.put(Env.INTRUM, new IDnowEndpoint("INT", "https://api.partner.example/", "wss://ai.partner.example/ws/v1", "https://ai.partner.example/", ".{3}-.{6}-.{2}$"));
        // Uses the same TST prefix as TEST, which comes first. "TST-ABCDE" therefore resolves to
        // TEST, while "TST-ABCDEF-GH" fails TEST's nine-character pattern and falls through to
        // this entry's three-part pattern.
        map.put(Env.INTRUM_TEST, new IDnowEndpoint("TST", "https://api.test.partner.example/", "wss://ai.test.partner.example/ws/v1", "https://ai.test.partner.example/", ".{3}-.{6}-.{2}$"));
        map.put(Env.INTRUM_STAGING1, new IDnowEndpoint("IS1", "https://api.staging1.partner.example/", "wss://ai.staging1.partner.example/ws/v1", "https://ai.staging1.partner.example/", ".{3}-.{6}-.{2}$"));

        // ME-Stage & LIVE
        map.put(Env.ME_TEST, new IDnowEndpoint("MT1", "https://api.test.vendor-me.example/", "wss://ai.test.vendor-me.example/ws/v1", "https://ai.test.vendor-me.example/"));
        map.put(Env.ME_LIVE, new IDnowEndpoint("ML1", "https://api.vendor-me.example/", "wss://ai.vendor-me.example/ws/v1", "https://ai.vendor-me.example/"));

        return map;
    }

    /**
     * The endpoint is never null because fromPrefix falls back to LIVE. The returned string is
     * whichever URL type selects; for example, REST with a "D12-ABCDE" token gives the DEV12
     * entry's rest URL.
     */
    public static String endpointFor(final String token, final Type type) {
        return type.urlFor(fromPrefix(token).getValue());
    }

    /**
     * Custom endpoints take precedence over the built-in table: the first custom entry whose
     * prefix and pattern both fit is returned under Env.CUSTOM.
     */
    private static Map.Entry<Env, IDnowEndpoint> fromPrefix(final String token) {
        // A null token is treated as empty, which starts with no non-empty prefix and so ends at
        // the LIVE fallback, unless a custom endpoint has an empty prefix and a pattern that
        // accepts an empty string.
        final String finalToken = token == null ? "" : token;
        if (!IDnowOrchestrator.config.customEndpoints.isEmpty()) {
            for (final IDnowEndpoint endpoint : IDnowOrchestrator.config.customEndpoints) {
                if (finalToken.startsWith(endpoint.prefix) && endpoint.tokenPattern.matcher(finalToken).matches()) {
                    return new AbstractMap.SimpleEntry<>(Env.CUSTOM, endpoint);
                }
            }
        }

        for (final Map.Entry<Env, IDnowEndpoint> endpoint : endpoints.entrySet()) {
            // Entries with an empty prefix are skipped because every string starts with the empty
            // string; without this check LIVE would capture tokens such as "MT1-ABCDE" that are
            // meant for ME_TEST, which comes later in the table.
            if (!endpoint.getValue().prefix.isEmpty() &&
                    finalToken.startsWith(endpoint.getValue().prefix) &&
                    endpoint.getValue().tokenPattern.matcher(finalToken).matches()) {
                return new AbstractMap.SimpleEntry<>(endpoint.getKey(), endpoint.getValue());
            }
        }
        // Neither source matched, so the token gets the LIVE URLs.
        final Env env = Env.LIVE;
        return new AbstractMap.SimpleEntry<>(env, endpoints.get(env));
    }

    /**
     * Builds a new client on every call, so the token in config is resolved again each time; the
     * base URL is the customization URL, not the rest one.
     */
    public static IDnowRestInterface getIDnowRestClientAI() {
        return new IDnowRestClient(Type.CUSTOMIZATION).getiDnowRestInterface();
    }

    public static IDnowRestInterface getIDnowRestClientAPI() {
        return new IDnowRestClient(Type.REST).getiDnowRestInterface();
    }

    public Pattern getTokenPattern() {
        return tokenPattern;
    }

    /**
     * CUSTOM has no entry in the endpoints map; it only labels results taken from
     * config.customEndpoints.
     */
    public enum Env {
        DEV0,
        DEV1,
        DEV2,
        DEV3,
        DEV4,
        DEV5,
        DEV6,
        DEV7,
        DEV8,
        DEV9,
        DEV10,
        DEV11,
        DEV12,
        DEV13,
        DEV14,
        DEV15,
        DEV16,
        DEV17,
        DEV18,
        DEV19,
        DEV20,
        SG1,
        TEST,
        TEST2,
        TEST3,
        LIVE,
        INTRUM,
        INTRUM_TEST,
        INTRUM_STAGING1,
        CUSTOM,
        ME_TEST,
        ME_LIVE;
    }

    /**
     * Selects one of an endpoint's three URLs; each constant can read the private fields directly
     * because the enum is nested in IDnowEndpoint.
     */
    public enum Type {

        REST {
            @Override
            public String urlFor(final IDnowEndpoint endpoint) {
                return endpoint.rest;
            }
        },

        WEBSOCKET {
            @Override
            public String urlFor(final IDnowEndpoint endpoint) {
                return endpoint.websocket;
            }
        },

        CUSTOMIZATION {
            @Override
            public String urlFor(final IDnowEndpoint endpoint) {
                return endpoint.customization;
            }
        };

        public abstract String urlFor(IDnowEndpoint endpoint);
    }

}
