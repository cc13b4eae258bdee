/*
 * Callback that SmsListener invokes with a 4-character code taken from an SMS.
 */
package ir.quarenia.divaan.listener;

public interface HiSmsListener {
    void OnGiveCodeFromRaadman(String code);
}
