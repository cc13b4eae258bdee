/*
 * Returns one constant base URL; its trailing slash lets a relative path be appended directly.
 */
package ir.quarenia.divaan.common;

public class UriHelper {
    public static String getPoetUrl(){
        return "http://cdn.poetimages.example/divan/images/poets/";
    }

}
