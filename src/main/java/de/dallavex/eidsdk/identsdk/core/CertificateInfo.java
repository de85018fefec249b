package de.dallavex.eidsdk.identsdk.core;

/**
 * The service provider's certificate data as the eID engine reports it (its content goes unused).
 */
public class CertificateInfo {
}
