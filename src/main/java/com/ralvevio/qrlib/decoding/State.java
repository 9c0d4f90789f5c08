package com.ralvevio.qrlib.decoding;

/**
 * States of the capture handler.
 */
enum State {
  /**
   * Only in this state does an auto-focus message re-arm focusing.
   */
  PREVIEW,
  SUCCESS,
  /**
   * restartPreviewAndDecode does nothing in this state.
   */
  DONE
}
