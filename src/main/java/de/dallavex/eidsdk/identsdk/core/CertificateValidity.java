package de.dallavex.eidsdk.identsdk.core;

/**
 * The validity of the service provider's certificate as the eID engine reports it (its content
 * goes unused).
 */
public class CertificateValidity {
}
