/*
 * Turns the string in extra into one Bitmap for an RxJava subscriber: a data URL is base64-decoded
 * in place, anything else is fetched over HTTP with 15-second connect and read timeouts. The
 * subscriber gets the bitmap and then completion, or an error when nothing decodes; target, kind
 * and flag are only stored here.
 */
package app.task;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * kind 27: loads the image a web page shows (an http(s) URL or a base64 data URL, the extra) and
 * emits it as one Bitmap; a failed load is reported as an error.
 */
public final class SubscribeTask implements ObservableOnSubscribe {
    public final Object target;
    public final Object extra;
    public final int kind;
    public final boolean flag;

    public SubscribeTask(Object target, Object extra, int kind, boolean flag) {
        this.target = target;
        this.extra = extra;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) throws Exception {
        String source = (String) extra;
        Bitmap bitmap;
        // The payload starts after the first comma; with no comma, indexOf gives -1, the substring
        // starts at 0 and the whole string is decoded.
        if (source != null && source.startsWith("data:")) {
            // data:image/png;base64,....
            byte[] bytes = Base64.decode(source.substring(source.indexOf(',') + 1), Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } else {
            HttpURLConnection connection = (HttpURLConnection) new URL(source).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            try (InputStream input = connection.getInputStream()) {
                bitmap = BitmapFactory.decodeStream(input);
            } finally {
                connection.disconnect();
            }
        }
        // BitmapFactory returns null for bytes it can't decode, so that case becomes an error
        // rather than an emission.
        if (bitmap == null) {
            emitter.onError(new IllegalStateException("image not decoded"));
            return;
        }
        emitter.onNext(bitmap);
        emitter.onComplete();
    }
}
