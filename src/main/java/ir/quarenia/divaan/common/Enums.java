/*
 * Holds two enums, each with helpers that map between constants and their integer ordinals.
 */
package ir.quarenia.divaan.common;

public class Enums {
    public enum TileDataType {
        CLASSIC,
        MOASER,
        PODCAST,
        WORLD,
        ALLINSTALLED,
        SHOP,
        OTHER;

        /**
         * Values above 6 return null; other values index values(), so 0 is CLASSIC and 6 is OTHER.
         */
        public static TileDataType toPoetType(int value) {
            if (value > 6)
                return null;

            return TileDataType.values()[value];
        }

        /**
         * ALLINSTALLED maps to -1 instead of its ordinal 4; every other constant returns its
         * ordinal, so PODCAST gives 2.
         */
        public static int toValue(TileDataType value) {
            if (value == ALLINSTALLED)
                return -1;

            return value.ordinal();
        }
    }

    public enum PoemListType {
        BOOK,
        SEARCH,
        FAVORITE,
        FAL;

        /**
         * Values above 7 return null; other values index values(), where 0 is BOOK and 3 is FAL.
         */
        public static PoemListType from(int value) {
            if (value > 7)
                return null;

            return PoemListType.values()[value];
        }

        public static int to(PoemListType value) {
            return value.ordinal();
        }
    }
}
