package com.airbnb.lottie.animation.content;

/**
 * GreedyContent made public, for the content copies in app.lottie.content.
 */
public interface PublicGreedyContent extends GreedyContent {
}
