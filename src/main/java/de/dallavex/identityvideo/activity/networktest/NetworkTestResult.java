/*
 * Lists the outcomes a network test can report, from an error through low to high quality.
 */
package de.dallavex.identityvideo.activity.networktest;

public enum NetworkTestResult {
    ERROR,
    QUALITY_LOW,
    QUALITY_MEDIUM,
    QUALITY_HIGH
}
