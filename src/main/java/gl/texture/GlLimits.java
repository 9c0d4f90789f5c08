package gl.texture;

import android.opengl.GLES10;

import com.nostra13.universalimageloader.core.assist.ImageSize;

/**
 * Queries OpenGL ES for {@code GL_MAX_TEXTURE_SIZE} once, raises it to at least 2048 and
 * stores it as a {@link ImageSize} with equal width and height.
 */
public abstract class GlLimits
{
    public static final ImageSize MAX_TEXTURE_CACHE;

    static {
        // Runs once, during class initialization, on the first thread that touches the class. That
        // thread needs a current GL context; if nothing is written, info[0] stays 0 and 2048 is
        // used.
        int[] info = new int[1];
        // GL_MAX_TEXTURE_SIZE: 3379
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, info, 0);
        // Clamp to at least 2048
        int v = Math.max(info[0], 2048);
        MAX_TEXTURE_CACHE = new ImageSize(v, v);
    }
}
