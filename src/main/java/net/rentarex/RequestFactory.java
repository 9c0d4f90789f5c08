package net.rentarex;

import okhttp3.Request;

import io.bhex.baselib.network.params.AbstractParams;

import java.util.HashMap;

public abstract class RequestFactory {

	public static final HashMap builderCache = new HashMap<>();

	public static synchronized Request create(final AbstractParams params) {
		final String builderClazz = params.getRequestBuilderClazz();
		// One builder per class name is created on first use and then reused for every later
		// request with that name. A builder holds the params it is given until it builds, and the
		// heartbeat timers and task threads build requests beside the main thread, so one request is
		// built at a time (else a request could go out with another's address and params, and its
		// callback get that other reply).
		RequestBuilder builder = (RequestBuilder) builderCache.get(builderClazz);
		if(builder == null) {
			try {
				final Class builderClass = Class.forName(builderClazz);
				builder = (RequestBuilder) builderClass.newInstance();
				builderCache.put(builderClazz, builder);
			} catch (Exception ignore) {}
		}
		return builder.withParams(params).build();
	}
}
