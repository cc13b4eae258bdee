/*
 * Lists five device kinds, each with a fixed integer code from 1 to 5, read through getCode.
 */
package ir.quarenia.divaan.models;

public enum DeviceType {
    phone(1),
    phablet(2),
    tablet(3),
    wear(4),
    car(5),
    ;

    private final int code;

    DeviceType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
