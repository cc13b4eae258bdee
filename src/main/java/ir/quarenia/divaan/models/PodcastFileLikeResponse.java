/*
 * Adds no members to BaseResponseModel; it only gives this response a type of its own.
 */
package ir.quarenia.divaan.models;

public class PodcastFileLikeResponse extends BaseResponseModel {
}
