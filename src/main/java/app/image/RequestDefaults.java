/*
 * Builds one shared ImagePicker when the class loads, with cropping on and a fresh default
 * ImageConfig.
 */
package app.image;

import com.bumptech.glide.manager.ImagePicker;

abstract public class RequestDefaults
{

    public static final ImagePicker requestOptions;

    static 
    {
        ImagePicker requestOptions1 = new ImagePicker();
        requestOptions1.crop = true;
        requestOptions1.config = new ImageConfig();
        requestOptions = requestOptions1;
    }
}
