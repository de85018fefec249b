package de.valvidex.core.domain.storage;

/** Told when the data center holds new data of the service it registered for. */
public interface IDnowDataCenterListener {
    void dataCenterNotify();
}
