/*
 * Callback for the start and end of a wait, with the result passed as Object.
 */
package ir.quarenia.divaan.listener;

public interface WaitListener {
    void onStart();

    void onEnd();

    void onDataReady(Object data);
}
