/*
 * Callback notified when play is clicked for a podcast file model.
 */
package ir.quarenia.divaan.listener;

import ir.quarenia.divaan.models.PodcastFileModel;

public interface PodcastFileListener {
    void OnPodcastFilePlayClick(PodcastFileModel podcastFile);
}
