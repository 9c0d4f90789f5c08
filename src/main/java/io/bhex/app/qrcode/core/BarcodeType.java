package io.bhex.app.qrcode.core;

/**
 * Which barcode formats the scan view's reader looks for; CUSTOM uses the hints given with it.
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
