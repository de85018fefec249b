/*
 * A view that inflates its own layout with a main and a detailed text line and shows an
 * InstructionStep in them. Each constructor calls init, which fills the layout and then looks up
 * both text views, so the setters and showInstruction depend on init having run. showInstruction
 * also controls visibility: a null step hides the whole bar, and a step without details hides only
 * the detailed line.
 */
package de.dallavex.identityvideo.view.instruction;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.dallavex.identityvideo.sdk.R;

/**
 * This viewgroup displays a line in which an instructionstep can be displayed.
 *
 */
public class InstructionBar extends LinearLayout {

    private TextView instructionMessage;
    private TextView instructionMessageDetailed;

    public InstructionBar(Context context) {
        super(context);
        init();
    }

    public void setMessage(String message) {
        instructionMessage.setText(message);
    }

    /**
     * The int overload passes a string resource id to TextView, not a number to print.
     */
    public void setMessage(int message) {
        instructionMessage.setText(message);
    }

    public InstructionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public InstructionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(21)
    public InstructionBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Passing this as root attaches the inflated children to the bar itself. The ids looked up
        // next must exist in that layout, or the fields stay null and later calls on them throw.
        inflate(getContext(), R.layout.itm_vsdk_instruction_bar, this);

        instructionMessage = (TextView) findViewById(R.id.instruction_message);
        instructionMessageDetailed = (TextView) findViewById(R.id.instruction_message_detailed);
    }

    /**
     * Sets the colors of the instructionbar
     *
     * @param backgroundColor     The color of the bar
     * @param mainFontColor       The color of the main instruction message
     * @param detailedFontColor   The color of the detailed instruction message
     */
    public void setColors(int backgroundColor, int mainFontColor, int detailedFontColor) {
        // The background goes on the bar itself, so it covers both text lines.
        this.setBackgroundColor(backgroundColor);
        instructionMessage.setTextColor(mainFontColor);
        instructionMessageDetailed.setTextColor(detailedFontColor);
    }

    public void showInstruction(final InstructionStep instruction) {
        if (instruction != null) {
            // The bar is made visible again here, because a previous null step may have hidden it.
            this.setVisibility(View.VISIBLE);
            instructionMessage.setText(instruction.getMessage());
            final String messageDetails = instruction.getMessageDetails();
            if (messageDetails != null) {
                instructionMessageDetailed.setVisibility(View.VISIBLE);
                instructionMessageDetailed.setText(messageDetails);
                // Selecting the TextView lets it scroll as a marquee if the layout gives it
                // marquee ellipsizing; otherwise this has no visible effect.
                instructionMessageDetailed.setSelected(true);
            } else {
                // GONE, unlike INVISIBLE, frees the detailed line's space so the main message
                // fills the bar.
                instructionMessageDetailed.setVisibility(View.GONE);
            }
        } else {
            this.setVisibility(View.GONE);
        }
    }
}
