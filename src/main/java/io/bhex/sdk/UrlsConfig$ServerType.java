package io.bhex.sdk;

/**
 * Server environment; ServerConfig.switchEnvironment picks the hosts by ordinal: 0 dev, 1 test
 * (pre-release), 2 online.
 */
public enum UrlsConfig$ServerType {
    DEV_SERVER, PREV_SERVER, ONLINE_SERVER
}
