/*
 * One class implements several unrelated callback interfaces, and each method casts the shared
 * source field to the type it needs. onRefresh uses a MarginActivity, onConfirm and onCancel2 a
 * ShareProfitActivity, onProgress and onFileChooser a CaptchaDialogFragment. The byte-reading
 * methods use an InputStream, encode an ArrayPool, and the create methods a
 * ViewModelInitializer[]. An instance must therefore be built with the source its invoked methods
 * expect, or the cast throws ClassCastException. CaptchaDialogFragment passes itself when it wraps
 * an instance in its chrome client.
 */
package app.captcha2;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.AppGlobals;
import java.io.EOFException;
import com.ie.exchange.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.margin.MarginApi;
import app.network.ToastUtils;
import app.refresh.LoadListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import app.web.WebViewCallback;

import io.bhex.app.margin.ui.MarginActivity;
import io.bhex.app.share.ui.ShareProfitActivity;
import io.bhex.app.utils.ActionCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;

import margin.presenter.MarginPresenter;
import margin.presenter.MarginTokenConfigCallback;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import transform.bitmap.HeaderReader;

import viewmodel.CreationExtras;
import viewmodel.ViewModelInitializer;
import viewmodel.ViewModelFactory;

// Shared implementation of several callbacks; what source holds depends on the interface in use.
public final class StreamAdapter implements WebViewCallback, ViewModelFactory, Encoder, HeaderReader, LoadListener, ActionCallback {

    public static StreamAdapter instance;
    /**
     * Untyped target, set by the one-argument constructor and cast in each method.
     */
    public Object source;

    public StreamAdapter() {
    }

    public StreamAdapter(Object extraData) {
        this.source = extraData;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshContent) {
        int page = MarginActivity.DEFAULT_TYPE;
        MarginActivity activity = (MarginActivity) this.source;
        MarginPresenter presenter = activity.presenter;
        presenter.getClass();
        // Token configuration is only queried when logged in, but the refresh animation is
        // finished either way, marked successful after a 1000 ms delay.
        if (AppGlobals.isLoggedIn()) {
            MarginApi.queryTokenConfig("", new MarginTokenConfigCallback(presenter));
        }
        ((SmartRefreshLayout) refreshContent).finishRefresh(1000, true);
    }

    @Override
    public final void onConfirm() {
        // onConfirm and onCancel2 do the same thing: show the share-failed toast and close the
        // screen.
        ShareProfitActivity activity = (ShareProfitActivity) this.source;
        String errorMessage = activity.getString(R.string.string_share_failed);
        ToastUtils.show(errorMessage);
        activity.finish();
    }

    @Override
    public final int readUInt16() throws IOException {
        // Big-endian: Java evaluates the left readByte first, so bytes 0x01 then 0x02 give 0x0102,
        // which is 258. End of stream in either read throws EOFException.
        return (readByte() << 8) | readByte();
    }

    @Override
    public final void onProgress(int newProgress) {
        CaptchaDialogFragment dialogFragment = (CaptchaDialogFragment) this.source;
        // Progress of 100 or more hides the bar if the dialog is showing. Anything lower shows it,
        // and showLoading makes its own showing check.
        if (newProgress >= 100) {
            Dialog dialog = dialogFragment.getDialog();
            if (dialog == null || !dialog.isShowing()) {
                return;
            }
            dialogFragment.loadingBar.setVisibility(View.GONE);
            return;
        }
        String message = "";
        dialogFragment.showLoading(message);
    }

    @Override
    public final long skipBytes(long byteCount) throws IOException {
        // A negative count skips nothing.
        if (byteCount < 0) {
            return 0L;
        }
        long totalBytesSkipped = byteCount;
        do {
            if (totalBytesSkipped <= 0) {
                return byteCount - totalBytesSkipped;
            }
            InputStream is = (InputStream) this.source;
            long bytesSkipped = is.skip(totalBytesSkipped);
            if (bytesSkipped > 0) {
                totalBytesSkipped -= bytesSkipped;
            } else {
                // skip may return 0 before the end, so one byte is read to tell a stall from the
                // end of the stream. For 10 bytes with skip returning 4 then 0, the read consumes
                // one byte and the next skip takes the last 5. If the read hits the end instead, 4
                // is returned.
                if (is.read() == -1) {
                    break;
                }
                totalBytesSkipped--;
            }
        } while (true);
        return byteCount - totalBytesSkipped;
    }

    @Override
    public final int readFully(int bytesToRead, byte[] dest) throws IOException {
        int totalBytesRead = 0;
        int byteRead = 0;
        // Reads until bytesToRead bytes are in dest or the stream ends. Asking for 8 from a stream
        // holding 3 returns 3. EOFException comes only when the end is reached with nothing read,
        // and a bytesToRead of 0 returns 0 without reading.
        while (true) {
            totalBytesRead += byteRead;
            if (totalBytesRead < bytesToRead && (byteRead = ((InputStream) this.source).read(dest, totalBytesRead, bytesToRead - totalBytesRead)) != -1) {
                continue;
            }
            if (totalBytesRead == 0 && byteRead == -1) {
                throw new EOFException();
            }
            return totalBytesRead;
        }
    }

    @Override
    public final boolean encode(Object data, File file, Options options) {
        ArrayPool arrayPool = (ArrayPool) this.source;
        // Copies the InputStream data to the file through a 64 KiB buffer borrowed from the pool,
        // and every path below returns the buffer. An IOException gives false; any other throwable
        // is rethrown after the file is closed.
        byte[] buffer = arrayPool.get(65536, byte[].class);
        OutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            while (true) {
                InputStream inputStream = (InputStream) data;
                int bytesRead = inputStream.read(buffer);
                if (bytesRead == -1) {
                    break;
                }
                fos.write(buffer, 0, bytesRead);
            }
            fos.close();
            try {
                fos.close();
            } catch (IOException ex) {
                // Ignored
            }
            arrayPool.put(buffer);
            return true;
        } catch (IOException ioe) {
            boolean loggable = Log.isLoggable("StreamEncoder", Log.DEBUG);
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ex) {
                    // Ignored
                }
            }
            arrayPool.put(buffer);
            return false;
        } catch (Throwable t) {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ex) {
                    // Ignored
                }
            }
            arrayPool.put(buffer);
            throw t;
        }
    }

    @Override
    public final short readByte() throws IOException {
        InputStream is = (InputStream) this.source;
        int result = is.read();
        if (result == -1) {
            throw new EOFException();
        }
        // Returns the byte as a value from 0 to 255.
        return (short) result;
    }

    @Override
    public final ViewModel create(Class modelClass, CreationExtras extras) {
        ViewModelInitializer[] initializers = (ViewModelInitializer[]) this.source;
        ViewModel foundInitializer = null;
        // All initializers are scanned, so when several share the class the last one decides. If
        // its creator returns something other than a ViewModel, the result is null and the
        // exception below is thrown.
        for (ViewModelInitializer initializer : initializers) {
            if (initializer.modelClass.equals(modelClass)) {
                Object result = initializer.creator.invoke(extras);
                if ((result instanceof ViewModel) != false) {
                    foundInitializer = (ViewModel) result;
                } else {
                    foundInitializer = null;
                }
            }
        }
        if (foundInitializer != null) {
            return foundInitializer;
        }
        throw new IllegalArgumentException("No initializer set for given class ".concat(modelClass.getName()));
    }

    @Override
    public final void onFileChooser(final ValueCallback valueCallback, String acceptType) {
        ((CaptchaDialogFragment) this.source).getClass();
    }

    @Override
    public final void onTitleReceived(String title) {
    }

    @Override
    public final void onCancel2() {
        ShareProfitActivity activity = (ShareProfitActivity) this.source;
        String errorMessage = activity.getString(R.string.string_share_failed);
        ToastUtils.show(errorMessage);
        activity.finish();
    }

    // The served lifecycle asks a factory without extras; the initializers are searched the same way.
    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        // An unmatched class ends in the same IllegalArgumentException.
        return (T) create((Class) modelClass, CreationExtras.Empty);
    }
}
