/*
 * Holds only a private pattern string, with no methods acting on it.
 */
package ir.quarenia.divaan.manager;

public class SearchManager {

    private String pattern;

}
