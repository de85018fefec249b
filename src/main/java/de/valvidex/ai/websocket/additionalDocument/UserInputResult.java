package de.valvidex.ai.websocket.additionalDocument;

/** The user's value for one UserInputField. */
public class UserInputResult {
    public String name;
    public String value;
}
