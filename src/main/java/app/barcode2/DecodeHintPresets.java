/*
 * Builds seven ZXing decode hint maps once, when the class is first loaded, and exposes them as
 * static fields. Every map carries the same TRY_HARDER and utf-8 CHARACTER_SET hints and differs
 * only in its POSSIBLE_FORMATS list, which ranges from all seventeen formats down to a single one.
 * The maps and their lists are shared instances, so a put or add made by one caller is seen by
 * every later user of that preset.
 */
package app.barcode2;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;

public abstract class DecodeHintPresets {

    /**
     * The maps are raw-typed, so keys are DecodeHintType but values are plain Objects, and a
     * reader gets back exactly the object stored under each key.
     */
    public static final EnumMap                  defaultHints;
    public static final EnumMap                  oneDHints;
    public static final EnumMap                  twoDHints;
    public static final EnumMap                  qrOnlyHints;
    public static final EnumMap                  code128Hints;
    public static final EnumMap                  ean13Hints;
    public static final EnumMap                  qrCode128Ean13Hints;

    static {
        defaultHints = new EnumMap(DecodeHintType.class);
        final ArrayList<BarcodeFormat> allFormats = new ArrayList<BarcodeFormat>();
        allFormats.add(BarcodeFormat.AZTEC);
        allFormats.add(BarcodeFormat.CODABAR);
        allFormats.add(BarcodeFormat.CODE_39);
        allFormats.add(BarcodeFormat.CODE_93);
        allFormats.add(BarcodeFormat.CODE_128);
        allFormats.add(BarcodeFormat.DATA_MATRIX);
        allFormats.add(BarcodeFormat.EAN_8);
        allFormats.add(BarcodeFormat.EAN_13);
        allFormats.add(BarcodeFormat.ITF);
        allFormats.add(BarcodeFormat.MAXICODE);
        allFormats.add(BarcodeFormat.PDF_417);
        allFormats.add(BarcodeFormat.QR_CODE);
        allFormats.add(BarcodeFormat.RSS_14);
        allFormats.add(BarcodeFormat.RSS_EXPANDED);
        allFormats.add(BarcodeFormat.UPC_A);
        allFormats.add(BarcodeFormat.UPC_E);
        allFormats.add(BarcodeFormat.UPC_EAN_EXTENSION);
        // With POSSIBLE_FORMATS present, ZXing only runs the readers for the listed formats, so a
        // format missing here is not found even if it is in the image.
        defaultHints.put(DecodeHintType.POSSIBLE_FORMATS, allFormats);
        // TRY_HARDER asks ZXing to spend more time searching the image, trading speed for
        // accuracy; every preset sets it.
        defaultHints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        // Character encoding ZXing applies when decoding text content, where the format allows it.
        defaultHints.put(DecodeHintType.CHARACTER_SET, "utf-8");

        oneDHints = new EnumMap(DecodeHintType.class);
        // This thirteen-format list and the four-format list below together hold exactly the
        // seventeen formats of the default list, so keeping the default a superset means adding
        // any new format in two places.
        final ArrayList<BarcodeFormat> formats1d = new ArrayList<BarcodeFormat>();
        formats1d.add(BarcodeFormat.CODABAR);
        formats1d.add(BarcodeFormat.CODE_39);
        formats1d.add(BarcodeFormat.CODE_93);
        formats1d.add(BarcodeFormat.CODE_128);
        formats1d.add(BarcodeFormat.EAN_8);
        formats1d.add(BarcodeFormat.EAN_13);
        formats1d.add(BarcodeFormat.ITF);
        formats1d.add(BarcodeFormat.PDF_417);
        formats1d.add(BarcodeFormat.RSS_14);
        formats1d.add(BarcodeFormat.RSS_EXPANDED);
        formats1d.add(BarcodeFormat.UPC_A);
        formats1d.add(BarcodeFormat.UPC_E);
        formats1d.add(BarcodeFormat.UPC_EAN_EXTENSION);
        oneDHints.put(DecodeHintType.POSSIBLE_FORMATS, formats1d);
        oneDHints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        oneDHints.put(DecodeHintType.CHARACTER_SET, "utf-8");

        twoDHints = new EnumMap(DecodeHintType.class);
        final ArrayList<BarcodeFormat> formats2d = new ArrayList<BarcodeFormat>();
        formats2d.add(BarcodeFormat.AZTEC);
        formats2d.add(BarcodeFormat.DATA_MATRIX);
        formats2d.add(BarcodeFormat.MAXICODE);
        formats2d.add(BarcodeFormat.QR_CODE);
        twoDHints.put(DecodeHintType.POSSIBLE_FORMATS, formats2d);
        twoDHints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        twoDHints.put(DecodeHintType.CHARACTER_SET, "utf-8");

        qrOnlyHints = new EnumMap(DecodeHintType.class);
        // Collections.singletonList is immutable, so unlike the ArrayList presets this list throws
        // UnsupportedOperationException if a caller tries to add a format to it.
        qrOnlyHints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        qrOnlyHints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        qrOnlyHints.put(DecodeHintType.CHARACTER_SET, "utf-8");

        code128Hints = new EnumMap(DecodeHintType.class);
        code128Hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.CODE_128));
        code128Hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        code128Hints.put(DecodeHintType.CHARACTER_SET, "utf-8");

        ean13Hints = new EnumMap(DecodeHintType.class);
        ean13Hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.EAN_13));
        ean13Hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        ean13Hints.put(DecodeHintType.CHARACTER_SET, "utf-8");

        qrCode128Ean13Hints = new EnumMap(DecodeHintType.class);
        // Mixed preset of one 2D format, QR_CODE, and two 1D formats, EAN_13 and CODE_128, kept in
        // a mutable ArrayList.
        final ArrayList<BarcodeFormat> ArrayliFormats = new ArrayList<BarcodeFormat>();
        ArrayliFormats.add(BarcodeFormat.QR_CODE);
        ArrayliFormats.add(BarcodeFormat.EAN_13);
        ArrayliFormats.add(BarcodeFormat.CODE_128);
        qrCode128Ean13Hints.put(DecodeHintType.POSSIBLE_FORMATS, ArrayliFormats);
        qrCode128Ean13Hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        qrCode128Ean13Hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
    }
}
