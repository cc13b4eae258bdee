/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package ir.quarenia.divaan.manager;

public class DeviceUIDManager {
}
