package io.bhex.baselib.mvp;

public class BaseCoreActivity {

}
