package config;

import encoders.ObjectEncoder;

/**
 * Takes the object encoders used for the classes they are registered for.
 */
public interface EncoderConfig {
    EncoderConfig registerEncoder(Class clazz, ObjectEncoder encoder);
}
