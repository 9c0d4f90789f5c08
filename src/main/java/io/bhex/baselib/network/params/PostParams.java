/*
 * POST request parameters. The constructor copies the builder's form values and files into maps
 * owned by this object. getUrlObject parses the plain URL once with no query added, so the values
 * travel separately from the URL.
 */
package io.bhex.baselib.network.params;

import io.bhex.baselib.network.request.PostRequestBuilder;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class PostParams extends AbstractParams implements IPostParams{
    public PostParams( PostParamsBuilder b) {
        super( b );
        // Both maps are declared below, but their initializers run before this body, so putAll has
        // a target.
        postParamsMap.putAll( b.params );
        fileMap.putAll( b.files );
    }
    
    private URL urlObject = null;

    private Map<String, Object> postParamsMap = new HashMap<>();

    private Map<String, File> fileMap = new HashMap<>();

    @Override
    public Map<String, Object> postParams() {
        return postParamsMap;
    }


    @Override
    public Map<String, File> files() {
        return fileMap;
    }

    @Override
    public String getRequestBuilderClazz() {
        return  PostRequestBuilder.class.getName();
    }

    @Override
    public URL getUrlObject() {
        // On a malformed URL, urlObject stays null and the next call tries to parse again.
        if (urlObject == null){
            try {
                urlObject  = new URL( url );
            } catch( MalformedURLException e ) {
                e.printStackTrace();
            }
        }
        return urlObject;
    }
    private static final long serialVersionUID = -2230622301352829649L;
}
