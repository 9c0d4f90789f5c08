/*
 * Names the two GrainType values, DECIMAL and INTEGER.
 */
package io.bhex.app.utils;

public enum NumberUtils$GrainType {
    DECIMAL,
    INTEGER
}
