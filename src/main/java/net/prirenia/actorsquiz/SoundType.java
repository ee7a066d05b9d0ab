/*
 * Kinds of button sound that Game.playButtonSound can play.
 */
package net.prirenia.actorsquiz;

public enum SoundType {
    CLICK
}
