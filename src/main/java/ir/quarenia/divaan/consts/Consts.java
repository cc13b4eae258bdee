/*
 * Two static string constants, a text pattern and an SMS number, shared app-wide.
 */
package ir.quarenia.divaan.consts;

public class Consts {
    public static final String DivaanSmsPattern = "اپلیکیشن دیوان";
    public static final String HicookSmsNumber = "10001234";
}
