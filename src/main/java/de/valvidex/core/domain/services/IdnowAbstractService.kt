package de.valvidex.core.domain.services

import com.google.gson.Gson
import de.valvidex.ai.websocket.SessionState
import de.valvidex.ai.websocket.core.WebSocketResponse
import de.valvidex.core.data.dto.socket.IDnowResponseWrapper
import de.valvidex.core.data.dto.socket.IDnowStartStateData
import de.valvidex.core.domain.network.IDnowSenderInterface
import java.lang.reflect.ParameterizedType

/**
 * One step of a session that sends its own requests: onStart sends them, onResult reads the
 * server's answer into T (the service's type argument).
 */
abstract class IdnowAbstractService<T>(protected val sender: IDnowSenderInterface) {

    var currentState: SessionState? = null

    abstract fun onStart(startStateData: IDnowStartStateData<*>?)

    open fun onResult(responseStartStateData: WebSocketResponse<*>): IDnowResponseWrapper<T> {
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        val gson = Gson()
        val data: T? = gson.fromJson(gson.toJsonTree(responseStartStateData.data), type)
        return IDnowResponseWrapper(responseStartStateData.nextState, data)
    }
}
