/*
 * Marks which extra button the reward message offers after a rewarded video.
 */
package net.prirenia.actorsquiz;

//the extra button in the message after a rewarded video
public enum ButtonTypeInDialogWindow {
    WATCH_ADS_VIDEO_AGAIN
}
