/*
 * Names each built-in server environment as a key of ServerConfig's table, plus CUSTOM for matches
 * from custom configurations.
 */
package de.valvidex.core.network;

public enum ServerEnvironment {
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
    CUSTOM,
    ME_TEST,
    ME_LIVE
}
