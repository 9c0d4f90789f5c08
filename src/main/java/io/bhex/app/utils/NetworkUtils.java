package io.bhex.app.utils;

public class NetworkUtils {
}
