package net.rentarex;

import app.dispatch2.HttpRequest;

import io.bhex.baselib.network.params.AbstractParams;

/**
 * Implementations are created by reflection from a class name, so they need a public no-argument
 * constructor.
 */
public interface RequestBuilder {
	RequestBuilder withParams(AbstractParams params);
	HttpRequest build();
}
