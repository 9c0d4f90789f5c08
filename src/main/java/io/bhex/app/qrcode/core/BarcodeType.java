package io.bhex.app.qrcode.core;

/**
 * Which codes a scan view looks for; CUSTOM uses the hint map given with it.
 */
public enum BarcodeType {
    ALL,
    ONE_DIMENSION,
    TWO_DIMENSION,
    ONLY_QR_CODE,
    ONLY_CODE_128,
    ONLY_EAN_13,
    HIGH_FREQUENCY,
    CUSTOM
}
