// Stand-in: the validity of the service provider's certificate from the outside eID engine
// (unused content).
package de.dallavex.eidsdk.identsdk.core;

public class CertificateValidity {
}
