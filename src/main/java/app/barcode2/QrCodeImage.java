/*
 * Turns text into a QR code bitmap with an optional round logo in the middle. generateQrCode
 * encodes with ZXing at the highest error-correction level and crops the result to the code's own
 * extent. It then adds a fixed 4-pixel border, paints set cells with fColor and the rest with
 * bColor, and passes the bitmap to overlayLogo. Both methods catch any exception, print it and
 * return null.
 */
package app.barcode2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import app.di.DensityUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public abstract class QrCodeImage {

    static {
        new EnumMap<EncodeHintType, Object>(EncodeHintType.class).put(EncodeHintType.MARGIN, 0);
    }

    /**
     * Returns the input bitmap unchanged when logo is null; otherwise it draws onto a new
     * ARGB_8888 bitmap of the same size and leaves the input untouched.
     */
    public static Bitmap overlayLogo(final Bitmap bitmap, final Bitmap logo) {
        if (logo == null)
            return bitmap;
        final int W = bitmap.getWidth();
        final int H = bitmap.getHeight();
        final Bitmap out = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        try {
            final Canvas canvas = new Canvas(out);
            canvas.drawBitmap(bitmap, 0F, 0F, null);
            final float cX = W / 2F;
            final float cY = H / 2F;
            // The logo circle's radius is a tenth of the width, so its diameter is a fifth: for a
            // 378-pixel code r is 37.8 and the logo spans 75.6 pixels.
            final float r = W / 10F;
            final float d = 1;
            final float w = DensityUtils.dp2px(d);
            final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.rgb(255, 255, 241));
            // The disc is one dp wider than the logo circle, leaving a thin ring of the fill
            // colour around the logo.
            final float R0 = r + w;
            canvas.drawCircle(cX, cY, R0, paint);

            final int minLen = Math.min(logo.getWidth(), logo.getHeight());
            final int T = minLen;
            // Crops the largest centred square from the logo. A 200x120 logo gives T = 120, H1 =
            // 40 and H2 = 0, so srcRect is (40, 0, 160, 120), and scaling it into the square
            // dstRect keeps the aspect ratio.
            final int H1 = (logo.getWidth() - T) / 2;
            final int H2 = (logo.getHeight() - T) / 2;
            final Rect srcRect = new Rect(H1, H2, H1 + T, T + H2);
            final RectF dstRect = new RectF(cX - r, cY - r, cX + r, cY + r);

            final Path path = new Path();
            path.addCircle(cX, cY, r, Path.Direction.CW);
            // save and restore limit the circular clip to this one draw, which turns the square
            // crop into a round logo.
            canvas.save();
            canvas.clipPath(path);
            canvas.drawBitmap(logo, srcRect, dstRect, new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            canvas.restore();

            return out;
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Generate a QR code containing some text, with an optional round logo in the center
     *
     * @param text   The text to encode in the QR
     * @param size   The pixels size of the output (Square)
     * @param fColor front dot
     * @param bColor background
     * @param logo   logo drawn in the center, or null
     * @return Bitmap with our QR code
     */
    public static Bitmap generateQrCode(final String text, final int size,
                                        final int fColor, final int bColor,
                                        final Bitmap logo) {
        try {
            final Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Level H lets the code still decode with part of it hidden, which leaves room for the
            // logo covering the centre.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 1);

            final BitMatrix bitMatrix = new QRCodeWriter().encode(
                    text,
                    BarcodeFormat.QR_CODE,
                    size, size, hints);
            // getEnclosingRectangle gives the left, top, width and height of the set cells. The
            // quiet zone the writer added is dropped and replaced by exactly 4 pixels on each
            // side, so a 370-pixel code becomes a 378-pixel bitmap, whatever size was requested.
            final int[] rec = bitMatrix.getEnclosingRectangle();
            final int resWidth = rec[2] + 4 + 4;
            final int resHeight = rec[3] + 4 + 4;

            final BitMatrix resMatrix = new BitMatrix(resWidth, resHeight);
            resMatrix.clear();
            for (int i = 4; i < resWidth - 4; i++) {
                for (int j = 4; j < resHeight - 4; j++) {
                    if (bitMatrix.get(i - 4 + rec[0], j - 4 + rec[1])) {
                        resMatrix.set(i, j);
                    }
                }
            }

            // Only the width is used for both axes. The QR finder patterns mark the top-left,
            // top-right and bottom-left corners, so the cropped code is square and resWidth equals
            // resHeight.
            final int width = resMatrix.getWidth();
            final int[] pixels = new int[width * width];
            // 下面这里按照二维码的算法，逐个生成二维码的图片,
            // 两个for循环是图片横列扫描的结果
            for (int y = 0; y < width; y++) {
                for (int x = 0; x < width; x++) {
                    if (resMatrix.get(x, y)) {
                        pixels[y * width + x] = fColor;// 二维码颜色
                    } else {
                        pixels[y * width + x] = bColor;// 背景颜色
                    }
                }
            }
            // 生成二维码图片的格式，使用ARGB_8888
            final Bitmap qrBitmaps = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
            qrBitmaps.setPixels(pixels, 0, width, 0, 0, width, width);

            return overlayLogo(qrBitmaps, logo);
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
