/*
 * Receives incoming SMS. While a code listener is registered in the static hiSmsListener field, it
 * forwards any 4-character code extracted from messages that contain a fixed phrase.
 */
package ir.quarenia.divaan.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import ir.quarenia.divaan.common.Hi;
import ir.quarenia.divaan.common.StringTools;

public class SmsListener extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Nothing is parsed when no listener is waiting for a code.
        if (Hi.hiSmsListener == null)
            return;
        if (intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) {
            // Retrieves a map of extended data from the intent.
            Bundle bundle = intent.getExtras();
            SmsMessage[] msgs = null;


            if (bundle != null) {
                try {
                    Object[] pdus = (Object[]) bundle.get("pdus");
                    msgs = new SmsMessage[pdus.length];


                    // Each PDU is checked on its own, so a phrase or code split across the parts
                    // of a long message is not matched. Any exception stops the loop and is
                    // ignored.
                    for (int i = 0; i < msgs.length; i++) {
                        msgs[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);

                        String OrgAddress = msgs[i].getOriginatingAddress();
                        String smsMessage = msgs[i].getMessageBody();
                        String code = getCodeIfFromHicook(OrgAddress, smsMessage);
                        if (code.length() == 4)
                            Hi.hiSmsListener.OnGiveCodeFromRaadman(code);
                    }

                } catch (Exception e) {
                }
            }

        }
    }

    private boolean isFromDivaan(String smsMessage) {


        if (smsMessage.contains("اپلیکیشن دیوان")) {
            return true;
        }

        return false;
    }

    /**
     * The sender address is not used; matching relies only on the message text. A non-matching
     * message yields an empty string, which fails the length check.
     */
    private String getCodeIfFromHicook(String orgAddress, String smsMessage) {
        return isFromDivaan(smsMessage) ? StringTools.ExtractDigitFromString(smsMessage, 4) : "";


    }
}
