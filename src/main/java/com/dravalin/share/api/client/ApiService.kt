/*
 * Declares the Retrofit endpoints, with paths relative to the configured baseUrl; form-encoded
 * POSTs send the named fields. Calls that return a user give a raw Response<ResponseBody>, so the
 * caller checks the status and parses the body itself. The others return Single<Any?>, whose body
 * ApiClient ignores, or a Referral parsed directly. The interface is internal and is created
 * through retrofit.create.
 */
package com.dravalin.share.api.client

import com.dravalin.share.api.referral.model.Referral
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

internal interface ApiService {

    /**
     * A POST with no form fields, so only the interceptor's headers identify the user.
     */
    @POST("users/user_info")
    fun getUserInfo(): Single<Response<ResponseBody>>

    @FormUrlEncoded @POST("users/unique_identifier_login")
    fun loginWithUniqueIdentifier(@Field("unique_identifier") identifier: String?,
                                  @Field("device_fingerprint") fingerprint: String,
                                  @Field("push_token") pushToken: String?): Single<Response<ResponseBody>>

    @FormUrlEncoded @POST("users/google_login")
    fun loginWithGoogle(@Field("id_token") idToken: String?,
                        @Field("device_fingerprint") fingerprint: String,
                        @Field("push_token") pushToken: String?): Single<Response<ResponseBody>>

    @FormUrlEncoded @POST("users/fb_login")
    fun loginWithFacebook(@Field("fbId") fbId: String?,
                          @Field("fbToken") fbToken: String?,
                          @Field("device_fingerprint") fingerprint: String,
                          @Field("push_token") pushToken: String?): Single<Response<ResponseBody>>

    @FormUrlEncoded @POST("users/push_token")
    fun setPushToken(@Field("token") token: String): Single<Any?>

    @FormUrlEncoded @POST("send_feedback")
    fun report(@Field("title") title: String,
               @Field("body") body: String,
               @Field("email") email: String?,
               @Field("data") data: String?): Single<Any?>

    @FormUrlEncoded @POST("inapp/validate_android_purchase")
    fun validateGooglePurchase(@Field("sku") sku: String, @Field("purchase_token") purchaseToken: String): Single<Any?>
    @FormUrlEncoded @POST("inapp/validate_amazon_purchase")
    fun validateAmazonPurchase(@Field("sku") sku: String, @Field("purchase_token") purchaseToken: String): Single<Any?>

    /**
     * The Boolean is sent as the string "true" or "false".
     */
    @FormUrlEncoded @POST("users/offerwall_impression")
    fun adImpression(@Field("is_video") isVideo: Boolean): Single<Any?>

    @POST("users/logout")
    fun logout(): Single<Any?>

    @FormUrlEncoded @POST("activate_referral_code")
    fun setReferralCode(@Field("code") code: String): Single<Any?>

    /**
     * The only GET call. Because it does not return Response, a non-2xx status fails the Single
     * with an HttpException.
     */
    @GET("referrals")
    fun getReferrals(): Single<Referral>

}
