package margin;

import app.views.RequestBuilder;

/**
 * The margin page's holder of its activity and margin config, the same holder as RequestBuilder.
 */
public class MarginTradeController extends RequestBuilder {
}
