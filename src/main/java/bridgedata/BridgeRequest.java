package bridgedata;

/**
 * Data a web page sends with a bridge call: which market or asset kind (index_type), the pair
 * (symbol_id) or the token (token_id).
 */
public class BridgeRequest {
    public String index_type;
    public String symbol_id;
    public String token_id;
}
