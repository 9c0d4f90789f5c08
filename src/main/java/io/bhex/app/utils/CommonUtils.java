package io.bhex.app.utils;

public class CommonUtils {
}
