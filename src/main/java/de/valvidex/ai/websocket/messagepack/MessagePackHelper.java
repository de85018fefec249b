package de.valvidex.ai.websocket.messagepack;

import de.valvidex.ai.websocket.SessionState;
import de.valvidex.ai.websocket.core.Command;
import de.valvidex.ai.websocket.core.WebSocketRequest;
import de.valvidex.ai.websocket.core.WebSocketResponse;

import org.msgpack.core.MessageBufferPacker;
import org.msgpack.core.MessagePack;
import org.msgpack.core.MessageUnpacker;
import org.msgpack.value.Value;
import org.msgpack.value.ValueType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The binary frames of the capture websocket: each is one MessagePack map. A request holds "id",
 * "command", "sessionKey", "state" and "data"; a response holds "id", "command", "success",
 * "statusCode", "nextState" and "data". Enums travel as their names, images as binary.
 */
public final class MessagePackHelper {

    private MessagePackHelper() {
    }

    public static byte[] packRequest(WebSocketRequest request) throws IOException {
        Map<String, Object> frame = new LinkedHashMap<>();
        frame.put("id", request.getRequestId());
        frame.put("command", request.getCommand());
        frame.put("sessionKey", request.getSessionKey());
        frame.put("state", request.getState());
        frame.put("data", request.getData());
        return pack(frame);
    }

    @SuppressWarnings("unchecked")
    public static WebSocketResponse<Map<String, Object>> unpackResponse(byte[] message) throws IOException {
        Map<String, Object> frame = (Map<String, Object>) unpack(message);
        Object id = frame.get("id");
        Object nextState = frame.get("nextState");
        return new WebSocketResponse<>(
                id == null ? 0 : ((Number) id).intValue(),
                Command.valueOf((String) frame.get("command")),
                Boolean.TRUE.equals(frame.get("success")),
                (String) frame.get("statusCode"),
                nextState == null ? null : SessionState.valueOf((String) nextState),
                frame.get("data") == null ? new LinkedHashMap<>() : (Map<String, Object>) frame.get("data"));
    }

    public static byte[] pack(Object value) throws IOException {
        try (MessageBufferPacker packer = MessagePack.newDefaultBufferPacker()) {
            packValue(packer, value);
            packer.flush();
            return packer.toByteArray();
        }
    }

    public static Object unpack(byte[] message) throws IOException {
        try (MessageUnpacker unpacker = MessagePack.newDefaultUnpacker(message)) {
            return toJava(unpacker.unpackValue());
        }
    }

    private static void packValue(MessageBufferPacker packer, Object value) throws IOException {
        if (value == null) {
            packer.packNil();
        } else if (value instanceof Boolean) {
            packer.packBoolean((Boolean) value);
        } else if (value instanceof Integer || value instanceof Long) {
            packer.packLong(((Number) value).longValue());
        } else if (value instanceof Number) {
            packer.packDouble(((Number) value).doubleValue());
        } else if (value instanceof byte[]) {
            byte[] bytes = (byte[]) value;
            packer.packBinaryHeader(bytes.length);
            packer.writePayload(bytes);
        } else if (value instanceof Enum) {
            packer.packString(((Enum<?>) value).name());
        } else if (value instanceof List) {
            List<?> list = (List<?>) value;
            packer.packArrayHeader(list.size());
            for (Object item : list) {
                packValue(packer, item);
            }
        } else if (value instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) value;
            packer.packMapHeader(map.size());
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                packer.packString(String.valueOf(entry.getKey()));
                packValue(packer, entry.getValue());
            }
        } else {
            packer.packString(String.valueOf(value));
        }
    }

    private static Object toJava(Value value) {
        ValueType type = value.getValueType();
        switch (type) {
            case BOOLEAN:
                return value.asBooleanValue().getBoolean();
            case INTEGER:
                return value.asIntegerValue().toLong();
            case FLOAT:
                return value.asFloatValue().toDouble();
            case STRING:
                return value.asStringValue().asString();
            case BINARY:
                return value.asBinaryValue().asByteArray();
            case ARRAY: {
                List<Object> list = new ArrayList<>();
                for (Value item : value.asArrayValue()) {
                    list.add(toJava(item));
                }
                return list;
            }
            case MAP: {
                Map<String, Object> map = new LinkedHashMap<>();
                for (Map.Entry<Value, Value> entry : value.asMapValue().entrySet()) {
                    map.put(entry.getKey().asStringValue().asString(), toJava(entry.getValue()));
                }
                return map;
            }
            default:
                return null;
        }
    }
}
