/*
 * Lets callers fetch an InnerTransferData from any implementing object through innerData.
 */
package app.util3;

import io.bhex.app.account.bean.transfer.InnerTransferData;

public interface InnerTransferDataProvider {
    InnerTransferData innerData();
}
