package upload;

import java.util.ArrayList;

import io.bhex.baselib.network.params.UploadParam;

/**
 * The shared list of error reports waiting for upload; made on the first report.
 */
public final class UploadQueue {

    public static UploadQueue instance;

    public ArrayList<UploadParam> items;
}
