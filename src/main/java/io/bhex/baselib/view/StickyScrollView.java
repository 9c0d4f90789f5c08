package io.bhex.baselib.view;

public class StickyScrollView {

}
