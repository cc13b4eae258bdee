/*
 * Declares the server's endpoints for a Retrofit client. Every method is a POST whose body is the
 * given request object, serialized by the client's converter, and whose reply is parsed into the
 * named response type. Each method returns an unexecuted Call, so the caller must run it, either
 * synchronously with execute or asynchronously with enqueue. Endpoints fall into shop paths for
 * products, basket and shipping, podcast paths, a general start-info path, and auth paths for
 * users and one-time passwords. Paths are relative, so they resolve against whatever base URL the
 * Retrofit instance is built with.
 */
package ir.quarenia.divaan.retrofit;

import ir.quarenia.divaan.models.AddShippingAddressRequest;
import ir.quarenia.divaan.models.AddShippingAddressResponse;
import ir.quarenia.divaan.models.AddToBasketRequest;
import ir.quarenia.divaan.models.AddToBasketResponse;
import ir.quarenia.divaan.models.AppStartInfoResponse;
import ir.quarenia.divaan.models.CompletingBasketResponse;
import ir.quarenia.divaan.models.DeviceRegisterRequest;
import ir.quarenia.divaan.models.DeviceRegisterResponse;
import ir.quarenia.divaan.models.GetBasketResponse;
import ir.quarenia.divaan.models.GetShowCaseProductsResponse;
import ir.quarenia.divaan.models.MetaProductInfoRequest;
import ir.quarenia.divaan.models.MetaProductInfoResponse;
import ir.quarenia.divaan.models.OtpVerifyRequest;
import ir.quarenia.divaan.models.OtpVerifyResponse;
import ir.quarenia.divaan.models.PodcastBulletinResponse;
import ir.quarenia.divaan.models.PodcastFileLikeRequest;
import ir.quarenia.divaan.models.PodcastFileLikeResponse;
import ir.quarenia.divaan.models.PodcastFileViewRequest;
import ir.quarenia.divaan.models.PodcastFileViewResponse;
import ir.quarenia.divaan.models.PodcastListResponse;
import ir.quarenia.divaan.models.RequestHeader;
import ir.quarenia.divaan.models.ShippingInfoResponse;
import ir.quarenia.divaan.models.UpdateBasketItemRequest;
import ir.quarenia.divaan.models.UpdateUserInfoRequest;
import ir.quarenia.divaan.models.UpdateUserInfoResponse;
import ir.quarenia.divaan.models.UserInfoResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiInterface {
    /**
     * RequestHeader is the whole body for every endpoint here that needs no further input, such as
     * this product listing.
     */
    @POST("divan/shop/GetAllProducts")
    Call<GetShowCaseProductsResponse> getAllProducts(@Body RequestHeader header);

    @POST("divan/general/GetAppStartInfo")
    Call<AppStartInfoResponse> getAppStartInfo(@Body RequestHeader header);

    /**
     * Despite the parameter name, this body is a MetaProductInfoRequest rather than a
     * RequestHeader.
     */
    @POST("divan/shop/GetMetaProductInfo")
    Call<MetaProductInfoResponse> getMetaProductInfo(@Body MetaProductInfoRequest header);

    @POST("divan/podcast/getlist")
    Call<PodcastListResponse> getPodcastList(@Body RequestHeader header);

    @POST("divan/podcast/GetPodcastBulletin")
    Call<PodcastBulletinResponse> getPodcastBulletin(@Body RequestHeader header);

    @POST("rauth/user/GetUser")
    Call<UserInfoResponse> getUser(@Body RequestHeader header);

    @POST("divan/shop/GetBasket")
    Call<GetBasketResponse> getBasket(@Body RequestHeader header);

    @POST("divan/shop/AddShippingInfo")
    Call<AddShippingAddressResponse> addShippingInfo(@Body AddShippingAddressRequest model);

    @POST("divan/shop/GetShippingInfo")
    Call<ShippingInfoResponse> getShippingInfo(@Body RequestHeader request);

    @POST("divan/shop/CompletingBasket")
    Call<CompletingBasketResponse> completingBasket(@Body RequestHeader request);

    @POST("rauth/user/UpdateUserProfile")
    Call<UpdateUserInfoResponse> updateUserProfile(@Body UpdateUserInfoRequest request);

    @POST("rauth/otp/VerifyOTP")
    Call<OtpVerifyResponse> verifyOtp(@Body OtpVerifyRequest request);

    /**
     * The one-time-password request is exposed as registerNumber; it takes a DeviceRegisterRequest
     * and replies with a DeviceRegisterResponse.
     */
    @POST("rauth/otp/RequestOTP")
    Call<DeviceRegisterResponse> registerNumber(@Body DeviceRegisterRequest request);

    /**
     * Changing an item count replies with a GetBasketResponse, the same type getBasket returns, so
     * callers can handle both replies the same way.
     */
    @POST("divan/shop/UpdateBasketItemCount")
    Call<GetBasketResponse> updateBasketItemCount(@Body UpdateBasketItemRequest request);

    @POST("divan/podcast/Liking")
    Call<PodcastFileLikeResponse> updatePodcastFileLike(@Body PodcastFileLikeRequest request);

    @POST("divan/shop/AddToBasket")
    Call<AddToBasketResponse> addToBasket(@Body AddToBasketRequest request);

    @POST("divan/podcast/view")
    Call<PodcastFileViewResponse> updatePodcastFileView(@Body PodcastFileViewRequest request);
}
