/*
 * Request type that adds no fields and sends only the inherited RequestHeader.
 */
package ir.quarenia.divaan.models;

public class DeviceRegisterRequest extends BaseRequestModel
{
}
