package com.google.gson.stream;

import java.io.IOException;

/**
 * Reaches JsonReader's package-private peek state from app.json.access.JsonReaderAccess.
 */
public final class JsonReaderPeek {

    private JsonReaderPeek() {
    }

    /** The token peeked but not yet consumed (0 when none). */
    public static int peeked(JsonReader reader) {
        return reader.peeked;
    }

    public static void setPeeked(JsonReader reader, int peeked) {
        reader.peeked = peeked;
    }

    /** Peeks the next token and returns its kind. */
    public static int doPeek(JsonReader reader) throws IOException {
        return reader.doPeek();
    }

    /** " at line L column C path P", for error messages. */
    public static String locationString(JsonReader reader) {
        return reader.locationString();
    }
}
