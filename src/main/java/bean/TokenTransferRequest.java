/*
 * Public-field payload naming a token, a quantity as text, and a source type and a target type.
 */
package bean;

public class TokenTransferRequest {
    public String token_id;
    public String quantity;
    public String source_type;
    public String target_type;
}
