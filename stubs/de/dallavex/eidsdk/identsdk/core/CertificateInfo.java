// Stand-in: the service provider's certificate data from the outside eID engine (unused content).
package de.dallavex.eidsdk.identsdk.core;

public class CertificateInfo {
}
