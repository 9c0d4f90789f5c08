package app.json.access;

import com.google.gson.internal.JsonReaderInternalAccess;
import com.google.gson.internal.bind.JsonTreeReader;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonReaderPeek;

import java.io.IOException;

/**
 * Given an instance of {@link JsonReader}, this allows you to call {@link JsonReader} methods that
 * are package protected outside of {@code com.google.gson.stream} package.
 */
public final class JsonReaderAccess extends JsonReaderInternalAccess {
  /**
   * The tree reader promotes names itself; the token remapping below applies only to the streaming
   * reader.
   */
  @Override
  public void promoteNameToValue(JsonReader reader) throws IOException {
    if (reader instanceof JsonTreeReader) {
      ((JsonTreeReader)reader).promoteNameToValue();
      return;
    }
    // Turn a peeked name token into the matching string value token.
    int p = JsonReaderPeek.peeked(reader);
    if (p == 0) {
      p = JsonReaderPeek.doPeek(reader);
    }
    
    if (p == 13) {
      JsonReaderPeek.setPeeked(reader, 9);
    } else if (p == 12) {
      JsonReaderPeek.setPeeked(reader, 8);
    } else if (p == 14) {
      JsonReaderPeek.setPeeked(reader, 10);
    } else {
      // Any other peeked token is not a name, so promotion is refused with the reader's location.
      throw new IllegalStateException(
          "Expected a name but was " + reader.peek() + JsonReaderPeek.locationString(reader));
    }
  }
}
