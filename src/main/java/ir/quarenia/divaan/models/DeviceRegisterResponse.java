/*
 * Response type that adds no fields, so it carries only the error and version fields inherited
 * from BaseResponseModel.
 */
package ir.quarenia.divaan.models;

public class DeviceRegisterResponse extends BaseResponseModel
{
}
