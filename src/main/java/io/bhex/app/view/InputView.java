package io.bhex.app.view;

public class InputView {
}
