package io.bhex.app.utils;

public class NavigationUtils {
}
