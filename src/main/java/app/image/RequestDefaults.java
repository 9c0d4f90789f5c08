package app.image;

import com.bumptech.glide.manager.q_2;

abstract public class RequestDefaults
{

    /**
     * Built once at class load and shared, with a fresh ImageConfig.
     */
    public static final q_2 requestOptions;

    static 
    {
        q_2 requestOptions1 = new q_2(6);
        requestOptions1.b = true;
        requestOptions1.c_2 = new ImageConfig();
        requestOptions = requestOptions1;
    }
}
