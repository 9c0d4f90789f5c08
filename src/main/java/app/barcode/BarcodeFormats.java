/*
 * Builds three fixed lists of ZXing barcode formats once, when the class is loaded: eight
 * one-dimensional formats, QR only, and Data Matrix only. Callers merge these lists into decode
 * hints.
 */
package app.barcode;

import com.google.zxing.BarcodeFormat;

import java.util.Vector;
import java.util.regex.Pattern;

public abstract class BarcodeFormats {
    public static final Vector DATA_MATRIX_FORMATS;
    public static final Vector ONE_D_FORMATS;
    public static final Vector QR_FORMATS;

    static {
        Pattern.compile(",");
        Vector vector = new Vector(5);
        vector.add(BarcodeFormat.UPC_A);
        vector.add(BarcodeFormat.UPC_E);
        vector.add(BarcodeFormat.EAN_13);
        vector.add(BarcodeFormat.EAN_8);
        // The capacity is the four product formats plus the four added below, so this list of
        // eight never has to grow.
        Vector vector2 = new Vector(vector.size() + 4);
        ONE_D_FORMATS = vector2;
        vector2.addAll(vector);
        vector2.add(BarcodeFormat.CODE_39);
        vector2.add(BarcodeFormat.CODE_93);
        vector2.add(BarcodeFormat.CODE_128);
        vector2.add(BarcodeFormat.ITF);
        Vector vector3 = new Vector(1);
        QR_FORMATS = vector3;
        vector3.add(BarcodeFormat.QR_CODE);
        Vector vector4 = new Vector(1);
        DATA_MATRIX_FORMATS = vector4;
        vector4.add(BarcodeFormat.DATA_MATRIX);
    }
}
