package io.bhex.sdk;

public class UrlsConfig {

    public static class ServerType {
    }
}
