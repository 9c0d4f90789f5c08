/*
 * Enumerates three states, MA, BOLL and NONE, with no fields or behavior.
 */
package com.ralvevio.kline.draw;

public enum Status {
    MA,
    BOLL,
    NONE
}
