/*
 * Builds an OkHttp request from params supplied beforehand through a chaining call.
 */
package net.rentarex;

import okhttp3.Request;

import io.bhex.baselib.network.params.AbstractParams;

public interface RequestBuilder {
	RequestBuilder withParams(AbstractParams params);
	Request build();
}
