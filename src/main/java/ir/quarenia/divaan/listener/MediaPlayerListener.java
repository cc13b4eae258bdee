/*
 * Callbacks for media player events: close, play, pause, completion and like changes.
 */
package ir.quarenia.divaan.listener;

public interface MediaPlayerListener {

    void onClose();

    void onPlay();

    void onPaused();

    void onComplete();

    void onLike(boolean isLiked);
}
