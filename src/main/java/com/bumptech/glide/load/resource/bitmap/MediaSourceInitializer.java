package com.bumptech.glide.load.resource.bitmap;

/**
 * VideoDecoder's package-private media initializer, open to any source type: it hands the
 * source to a MediaMetadataRetriever or a MediaExtractor.
 */
public interface MediaSourceInitializer extends VideoDecoder.MediaInitializer<Object> {
}
