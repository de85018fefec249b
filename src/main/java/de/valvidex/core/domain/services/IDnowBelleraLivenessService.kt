/*
 * Uploads the recorded liveness video. onStart records the state and triggers the upload, which
 * reads the whole video file named in the shared storage manager into memory, deletes the file and
 * sends its bytes together with the stored metadata. The request is sent even if reading fails,
 * but then with an empty byte array. Afterwards the stored path and metadata are cleared, and
 * onResult logs completion before delegating to the base service.
 */
package de.valvidex.core.domain.services

import de.valvidex.ai.websocket.core.WebSocketResponse
import de.valvidex.ai.websocket.bellera.BelleraLivenessResponse
import de.valvidex.core.data.dto.socket.IDnowResponseWrapper
import de.valvidex.core.data.dto.socket.IDnowStartStateData
import de.valvidex.core.domain.network.IDnowSenderInterface
import de.valvidex.core.domain.storage.IDnowDataStorageManager
import de.valvidex.core.util.EventTracker
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream

class IDnowBelleraLivenessService(sender: IDnowSenderInterface) :
    IdnowAbstractService<BelleraLivenessResponse>(sender) {

    override fun onStart(startStateData: IDnowStartStateData<*>?) {
        EventTracker.log("Bellera Service Upload Started")

        currentState = startStateData?.state

        uploadBelleraLiveness()
    }

    private fun uploadBelleraLiveness() {
        val dataStorage = IDnowDataStorageManager.getInstance()

        var buffer: ByteArray

        try {
            // A null path throws here and is caught below, so it ends in an empty upload.
            val props = File(dataStorage.belleraVideoPath!!)
            // File.length() returns 0 for a missing file. FileInputStream then throws, which also
            // leads to the empty buffer.
            val length = props.length().toInt()
            buffer = ByteArray(length)
            val inputStream = BufferedInputStream(FileInputStream(props))
            inputStream.read(buffer, 0, length)
            inputStream.close()

            // Reached only if every read step succeeded, so a file that fails to read is left on
            // disk.
            props.delete()
        } catch (e: Exception) {
            buffer = ByteArray(0)
            EventTracker.log("Bellera Service Failed Process Video File")
        }

        // Sent on both paths, with either the file bytes or an empty array.
        sender.sendBelleraLivenessRequest(sender.getNextRequestID(), currentState,
                buffer, dataStorage.belleraMetadata)

        // Cleared after every attempt, whether the read succeeded or failed.
        dataStorage.belleraVideoPath = null
        dataStorage.belleraMetadata = null
    }

    override fun onResult(responseStartStateData: WebSocketResponse<*>): IDnowResponseWrapper<BelleraLivenessResponse> {
        EventTracker.log("Bellera Service Upload Complete")
        return super.onResult(responseStartStateData)
    }


}
