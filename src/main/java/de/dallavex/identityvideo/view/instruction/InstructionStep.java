/*
 * Holds one instruction step read from JSON: a dialog id and up to two texts from the "msg" array.
 * Both parse methods copy the array into a String[] and take element 0 as the message and element
 * 1 as the details, ignoring further entries. They differ only in the dialog id: parseInstruction
 * throws when it is missing, while parseSecondOrTanInstruction falls back to -1. InstructionBar
 * reads the texts through the package-private getters.
 */
package de.dallavex.identityvideo.view.instruction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This object represents an instruction step
 */
public class InstructionStep {

    private static final String DIALOG_ID = "show_dialog_inst_id";
    private static final String MESSAGES = "msg";

    private int dialogId;
    private String message;
    private String messageDetails;

    /**
     * No initialisation from outside
     */
    InstructionStep() {
        dialogId = 0;
    }

    private static String getMessage(String[] messages) {
        // An empty array gives "" rather than null, so the bar still shows an empty main line.
        return messages.length == 0 ? "" : messages[0];
    }

    /**
     * Sets only the message, leaving dialogId 0 and details null, so the bar hides its detailed
     * line.
     */
    InstructionStep (String message) {
        this.message = message;
    }

    String getMessage() {
        return message;
    }

    private static String getDetailedMessage(String[] messages) {
        // For ["A"] this returns null, and for ["A","B","C"] it returns "B".
        return messages.length > 1 ? messages[1] : null;
    }

    public static InstructionStep parseInstruction(JSONObject jsonInstruction) throws JSONException {
        InstructionStep instructionStep = new InstructionStep();
        // Throws JSONException if the key is absent or not an int, aborting the whole parse.
        instructionStep.dialogId = jsonInstruction.getInt(DIALOG_ID);
        JSONArray messagesJSON = jsonInstruction.getJSONArray(MESSAGES);
        String[] messages = new String[messagesJSON.length()];
        for (int i = 0; i < messagesJSON.length(); i++) {
            messages[i] = messagesJSON.getString(i);
        }
        instructionStep.message = InstructionStep.getMessage(messages);
        instructionStep.messageDetails = InstructionStep.getDetailedMessage(messages);
        return instructionStep;
    }

    public static InstructionStep parseSecondOrTanInstruction(JSONObject jsonInstruction) throws JSONException {
        InstructionStep instructionStep = new InstructionStep();
        try {
            instructionStep.dialogId = jsonInstruction.getInt(DIALOG_ID);
        } catch (JSONException e) {
            // -1 marks a missing id, separate from the 0 that the no-argument constructor sets.
            instructionStep.dialogId = -1;
        }
        // Unlike the id, a missing "msg" array still throws here.
        JSONArray messagesJSON = jsonInstruction.getJSONArray(MESSAGES);
        String[] messages = new String[messagesJSON.length()];
        for (int i = 0; i < messagesJSON.length(); i++) {
            messages[i] = messagesJSON.getString(i);
        }
        instructionStep.message = InstructionStep.getMessage(messages);
        instructionStep.messageDetails = InstructionStep.getDetailedMessage(messages);
        return instructionStep;
    }

    public int getDialogId() {
        return dialogId;
    }

    String getMessageDetails() {
        return messageDetails;
    }
}
