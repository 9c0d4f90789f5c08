/*
 * Declares four named image loading strategies as constants with no fields or behavior.
 */
package com.ralvevio.imagelib;

public enum ImagePreview$LoadStrategy {
    AlwaysOrigin,
    AlwaysThumb,
    NetworkAuto,
    Default,
}
