package config;

import encoders.ObjectEncoder;

/** Takes the encoder for a class; returns itself so registrations chain. */
public interface EncoderConfig {
    EncoderConfig registerEncoder(Class clazz, ObjectEncoder encoder);
}
