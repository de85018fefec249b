package de.valvidex.ai.websocket.additionalDocument;

/** A field the server asks the user to fill in for an additional document. */
public class UserInputField {
    public String name;
}
