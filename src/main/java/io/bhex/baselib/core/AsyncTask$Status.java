/*
 * Enumerates three task states: PENDING, RUNNING and FINISHED.
 */
package io.bhex.baselib.core;

public enum AsyncTask$Status {
    PENDING, RUNNING, FINISHED
}
