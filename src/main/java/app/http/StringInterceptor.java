/*
 * Hook that maps one string to another, one call per string.
 */
package app.http;

public interface StringInterceptor {
    String intercept(String data);
}
