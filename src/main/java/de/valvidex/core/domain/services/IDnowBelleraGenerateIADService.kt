/*
 * Runs one step that asks the server to generate an IAD. onStart records the incoming state and
 * sends the request tagged with a fresh request ID. onResult logs completion and leaves building
 * the response wrapper to the base service.
 */
package de.valvidex.core.domain.services

import de.valvidex.ai.websocket.core.WebSocketResponse
import de.valvidex.ai.websocket.bellera.BelleraGenerateIadResponse
import de.valvidex.core.data.dto.socket.IDnowResponseWrapper
import de.valvidex.core.data.dto.socket.IDnowStartStateData
import de.valvidex.core.domain.network.IDnowSenderInterface
import de.valvidex.core.util.EventTracker

class IDnowBelleraGenerateIADService(sender: IDnowSenderInterface) : IdnowAbstractService<BelleraGenerateIadResponse>(sender) {
    override fun onStart(startStateData: IDnowStartStateData<*>?) {
        EventTracker.log("Bellera Service Generate IAD")
        // Stored so the base class can use it when the reply arrives. A null startStateData leaves
        // it null, and the request is still sent.
        currentState = startStateData?.state

        // The request ID is fetched for each start, so every call sends a new ID.
        sender.generateBelleraIAD(sender.getNextRequestID(), currentState)
    }

    override fun onResult(responseStartStateData: WebSocketResponse<*>): IDnowResponseWrapper<BelleraGenerateIadResponse> {
        EventTracker.log("Bellera Service Generate IAD Complete")
        return super.onResult(responseStartStateData)
    }
}
