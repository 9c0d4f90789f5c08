package com.airbnb.lottie.animation.content;

/**
 * PathContent made public, for the content copies in app.lottie.content.
 */
public interface PublicPathContent extends PathContent {
}
