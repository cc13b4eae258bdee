/*
 * Empty class declaring no fields or methods.
 */
package ir.quarenia.divaan.showoff;

public class ShowOffPresenter {
}
