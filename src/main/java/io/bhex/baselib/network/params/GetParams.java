/*
 * GET request parameters. The builder's query values are copied into a map. getUrl appends them to
 * the base URL once and caches the result, and getUrlObject parses that cached string into a URL,
 * which it also caches.
 */
package io.bhex.baselib.network.params;

import android.text.TextUtils;

import io.bhex.baselib.network.request.GetRequestBuilder;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import util.StringUtils;

public class GetParams extends AbstractParams implements IGetParams {


    public GetParams( GetParamsBuilder b ) {
        super( b );

        // getParamsMap is declared below, but its initializer runs before this constructor body,
        // so the map is not null here.
        getParamsMap.putAll( b.params );
    }

    /**
     * 直接拼接参数到url上面
     */
    public final String buildUrl() {
        // With no parameters, the base URL is returned as it is, even if it is null.
        if( getParamsMap.isEmpty() )
            return url;

        if( TextUtils.isEmpty( url ) )
            return "";

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append( url );

        if( stringBuilder.indexOf( "?" ) == -1 )
            stringBuilder.append( "?" ); //add?
        else {           //previous urls may have added ?, then replace it
            stringBuilder.setLength( 0 );

            /**
             * get previous url parts
             */
            stringBuilder.append( url.substring( 0,
                                                 url.indexOf( "?" ) + 1 ) );
        }

        Set<String> keys = getParamsMap.keySet();
        // The pairs follow HashMap order, so the order of the query parameters is not fixed.
        for( String name : keys ) {
            stringBuilder.append( StringUtils.builderOf( name, "=" ).append( getParamsMap.get( name ) ).append( "&" ).toString() );
        }
        // This removes the trailing "&" that the loop leaves after the last pair.
        return stringBuilder.substring( 0, stringBuilder.length() - 1 );
    }

    private String urlString = null; //cache the url

    private URL urlObject = null;

    private Map<String, Object> getParamsMap = new HashMap<>();


    @Override
    public Map<String, Object> getParams() {
        return getParamsMap;
    }

    @Override
    public String getRequestBuilderClazz() {
        return GetRequestBuilder.class.getName();
    }

    @Override
    public String getUrl() {
        // The URL is built only once, so parameters changed after the first call do not appear in
        // it.
        if( urlString == null )
            urlString = buildUrl();
        return urlString;
    }

    @Override
    public URL getUrlObject() {
        if( urlObject != null )
            return urlObject;

        if( urlString == null )
            urlString = buildUrl();

        try {
            // On a malformed URL, urlObject stays null and the next call tries to parse again.
            urlObject = new URL( urlString );
        } catch( MalformedURLException e ) {
            e.printStackTrace();
        }
        return urlObject;
    }

    private static final long serialVersionUID = -1220428192068000189L;
}
