/*
 * Contract for handling a back press, reporting the outcome as a boolean.
 */
package ir.quarenia.divaan.interfaces;

public interface OnBackPressListener {
    boolean onBackPress();
}
