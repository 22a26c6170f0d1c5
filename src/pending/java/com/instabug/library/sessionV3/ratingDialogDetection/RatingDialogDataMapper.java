/*
 * Turns a RatingDialogData into a JSON string with keys etmus, dmus and, when present, kdmus, for
 * use through the generic Mapper interface.
 */
package com.instabug.library.sessionV3.ratingDialogDetection;

import com.instabug.library.map.Mapper;

import org.json.JSONException;
import org.json.JSONObject;

public final class RatingDialogDataMapper implements Mapper {
    public String toJson(RatingDialogData from) {
        try {
            final JSONObject json = new JSONObject();
            json.put("etmus", from.getEndTimeStampMicros());
            json.put("dmus", from.getDialogDurationMicros());
            final Long duration = from.getKeyboardDurationMicros();
            // A null keyboard duration leaves the kdmus key out rather than writing null; a
            // duration of 0 is still written.
            if (duration != null) {
                json.put("kdmus", duration.longValue());
            }

            return json.toString();
        } catch (JSONException exception) {
            // JSONException is checked, so it is rethrown unwrapped through sneakyThrow; this
            // throw statement is never reached because sneakyThrow always throws.
            throw sneakyThrow(exception);
        }
    }

    @Override
    public Object map(Object from) {
        // Casts without checking; any other argument type throws ClassCastException.
        return toJson((RatingDialogData) from);
    }

    // Rethrows a checked exception unchanged, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
