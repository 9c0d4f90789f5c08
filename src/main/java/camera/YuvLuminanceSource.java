/*
 * Lets ZXing read grey levels from a crop without copying the frame. Rows are read as offsets into
 * data, which is indexed from its start as dataWidth bytes per row. Cropping again builds a new
 * source over the same array.
 */
package camera;

import com.google.zxing.LuminanceSource;

/**
 * The luminance (Y) plane of a preview frame, cropped to the scan frame. data holds the whole
 * frame, dataWidth bytes per row; left and top place the crop in it.
 */
public final class YuvLuminanceSource extends LuminanceSource {
    public final byte[] data;
    public final int dataWidth;
    public final int dataHeight;
    public final int left;
    public final int top;

    public YuvLuminanceSource(byte[] data, int dataWidth, int dataHeight, int left, int top, int width, int height) {
        super(width, height);
        // Only the right and bottom edges are checked. For example, dataWidth 640, left 200 and
        // width 480 give 680 > 640, so it throws.
        if (left + width > dataWidth || top + height > dataHeight) {
            throw new IllegalArgumentException("Crop rectangle does not fit within image data.");
        }
        this.data = data;
        this.dataWidth = dataWidth;
        this.dataHeight = dataHeight;
        this.left = left;
        this.top = top;
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        if (y < 0 || y >= getHeight()) {
            throw new IllegalArgumentException("Requested row is outside the image: " + y);
        }
        int width = getWidth();
        if (row == null || row.length < width) {
            row = new byte[width];
        }
        // Row y of the crop starts top rows and left bytes into the frame. With dataWidth 640, top
        // 10 and left 20, row 0 starts at 6420.
        System.arraycopy(data, (y + top) * dataWidth + left, row, 0, width);
        return row;
    }

    @Override
    public byte[] getMatrix() {
        int width = getWidth();
        int height = getHeight();
        // A crop the size of the whole frame returns the backing array itself, not a copy.
        if (width == dataWidth && height == dataHeight) {
            return data;
        }
        byte[] matrix = new byte[width * height];
        for (int y = 0; y < height; y++) {
            System.arraycopy(data, (y + top) * dataWidth + left, matrix, y * width, width);
        }
        return matrix;
    }

    @Override
    public boolean isCropSupported() {
        return true;
    }

    @Override
    public LuminanceSource crop(int left, int top, int width, int height) {
        // Offsets add up, so a crop of a crop stays placed in the original frame.
        return new YuvLuminanceSource(data, dataWidth, dataHeight, this.left + left, this.top + top, width, height);
    }
}
