package de.valvidex.core.data.dto.api;

/** REST body of the customization/identification API; the SDK reads none of its fields yet. */
public class IDnowCustomLogData {
}
