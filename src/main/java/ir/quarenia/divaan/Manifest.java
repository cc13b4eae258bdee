/*
 * Holds the name of the app's own C2D_MESSAGE permission as a constant.
 */
package ir.quarenia.divaan;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="ir.quarenia.divaan.permission.C2D_MESSAGE";
    }
}
