package j5;

import javax.inject.Provider;

/** Provides one value on each get (the transport wiring reads it). */
public interface a_2 extends Provider<Object> {
}
