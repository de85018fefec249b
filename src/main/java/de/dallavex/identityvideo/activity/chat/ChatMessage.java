package de.dallavex.identityvideo.activity.chat;

import java.util.Date;

/** One chat message; type 0 is the agent's, 1 the customer's. */
public class ChatMessage {

    private final String message;
    private final Date date;
    private final int messageType;
    private final String imageUrl;

    public ChatMessage(String message, Date date, int messageType, String imageUrl) {
        this.message = message;
        this.date = date;
        this.messageType = messageType;
        this.imageUrl = imageUrl;
    }

    public String getMessage() {
        return message;
    }

    public Date getDate() {
        return date;
    }

    public int getMessageType() {
        return messageType;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
