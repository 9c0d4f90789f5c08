package app.transform;

import app.options.Options;

import app.supply.Supplier;

/**
 * Transforms one {@link Supplier} into another.
 */
public interface Transformer2 {

	/**
	 * Transforms the supplied value.
	 *
	 * @param src the supplier to transform
	 * @param opts the options used by the transformer
	 * @return the resulting supplier
	 */
	Supplier transform(Supplier src, Options opts);
}
