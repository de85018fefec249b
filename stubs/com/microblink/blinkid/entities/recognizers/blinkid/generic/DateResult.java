/* Stand-in for the scanning SDK (com.microblink BlinkID; no registry serves it): only the members that
 * de.dallavex.ocr and de.dallavex.allinone.ui.ocr call, written from those callers. */
package com.microblink.blinkid.entities.recognizers.blinkid.generic;

import com.microblink.blinkid.results.date.Date;

/** A date field read from a document; null date when the text is no date. */
public class DateResult {

    private final Date date;

    DateResult(String isoDate) {
        Date parsed = null;
        String[] parts = isoDate.split("-");
        if (parts.length == 3) {
            try {
                parsed = new Date(Integer.parseInt(parts[2]), Integer.parseInt(parts[1]),
                        Integer.parseInt(parts[0]));
            } catch (NumberFormatException e) {
                parsed = null;
            }
        }
        this.date = parsed;
    }

    public Date getDate() {
        return date;
    }
}
