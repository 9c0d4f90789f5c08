package app.transform;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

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
	Resource transform(Resource src, Options opts);
}
