/*
 * Immutable value wrapping a product id that may be null. Equality and hash follow the id, and two
 * null ids count as equal.
 */
package event.data;

public final class ProductData {
    public final Integer productId;

    public ProductData(Integer num) {
        this.productId = num;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ProductData)) {
            return false;
        }
        ProductData productData = (ProductData) obj;
        Integer num = this.productId;
        if (num != null) {
            return num.equals(productData.productId);
        }
        if (productData.productId == null) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Integer num = this.productId;
        // A null id hashes to 1000003 ^ 0, which is 1000003; an id of 5 gives 1000003 ^ 5 =
        // 1000006.
        return 1000003 ^ (num == null ? 0 : num.hashCode());
    }

    @Override
    public final String toString() {
        return "ProductData{productId=" + this.productId + "}";
    }
}
