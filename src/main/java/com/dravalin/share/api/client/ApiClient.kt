/*
 * Wraps the backend's user, login, referral, purchase, ad and feedback calls and returns each one
 * as an RxJava Single or Completable. The companion builds the Retrofit instance: its OkHttp
 * client adds headers from a HeadersProvider to every request, runs any extra interceptors, pins
 * certificates for the base host and applies the timeouts. Each endpoint call passes through
 * handleError, which calls mapErrors to turn timeouts, DNS failures and HTTP errors into the app's
 * exception types. Any UnauthorizedException is also pushed to unauthSubject, which callers
 * observe through unauthorizedWatcher. Endpoints that return a user give raw bodies, and toUser
 * parses them with the converter built for userClass.
 */
package com.dravalin.share.api.client

import android.content.Context
import android.net.ConnectivityManager
import com.dravalin.share.api.ApiConfiguration
import com.dravalin.share.api.auth.AuthInfo
import com.dravalin.share.api.auth.AuthType
import com.dravalin.share.api.referral.model.Referral
import com.dravalin.share.api.exceptions.server.MaintenanceException
import com.dravalin.share.api.exceptions.server.NoConnectException
import com.dravalin.share.api.exceptions.server.ServerException
import com.dravalin.share.api.exceptions.server.UnauthorizedException
import com.dravalin.share.api.user.User
import com.google.gson.Gson
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.Observable
import java.net.SocketTimeoutException
import java.net.URI
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The retrofit passed in should come from createRetrofit, because the error and user converters
 * below are resolved from it and must parse JSON. ctx is used only to check connectivity.
 */
open class ApiClient<TUser: User> (userClass: Class<TUser>,
                                   private val ctx: Context,
                                   retrofit: Retrofit): ApiContract<TUser> {
    companion object {

        /**
         * Read each time a client is built, and used for both the connect timeout and the read
         * timeout.
         */
        private var timeoutSeconds: Long = 30

        fun createRetrofit(conf: ApiConfiguration,
                           headersProvider: HeadersProvider,
                           gson: Gson,
                           vararg netInterceptors: okhttp3.Interceptor): Retrofit {
            // The RxJava2 adapter lets ApiService methods return Single, and the Gson converter is
            // the one the constructor's responseBodyConverter calls resolve to.
            return Retrofit.Builder()
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .baseUrl(conf.baseUrl)
                    .client(createHttpClient(conf, headersProvider, *netInterceptors))
                    .build()
        }

        private fun createHttpClient(conf: ApiConfiguration,
                                     headersProvider: HeadersProvider,
                                     vararg netInterceptors: okhttp3.Interceptor): okhttp3.OkHttpClient {

            // Interceptors run in the order they are added, so each extra interceptor sees the
            // request with the provider's headers already on it.
            val builder = okhttp3.OkHttpClient.Builder()
                    .addInterceptor(createAuthHeaderInterceptor(headersProvider))

            for (element in netInterceptors) {
                builder.addInterceptor(element)
            }

            return builder
                    .certificatePinner(createCertificatePinner(conf))
                    .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                    .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                    .build()
        }

        private fun createAuthHeaderInterceptor(headersProvider: HeadersProvider) : okhttp3.Interceptor {
            return AuthHeaderInterceptor(headersProvider)
        }

        private fun createCertificatePinner(conf: ApiConfiguration): okhttp3.CertificatePinner {
            val builder = okhttp3.CertificatePinner.Builder()

            val certificates = conf.certificatePins
            for (certificate in certificates) {
                builder.add(extractDomain(conf.baseUrl), certificate)
                // Requests go to the host as written, "www." included, so it is pinned too.
                builder.add(URI(conf.baseUrl).host, certificate)
            }

            return builder.build()
        }

        // Host of the given URL without a leading "www."
        private fun extractDomain(url: String): String {
            // A URL with no host makes this null, and the startsWith call then throws; a malformed
            // URL makes the URI constructor throw.
            var domain = URI(url).host

            if (domain.startsWith("www.")) {
                domain = domain.substring(4)
            }

            return domain
        }

        /**
         * Rebuilds every request with the same method and body, then appends each provider header.
         * addHeader appends rather than replaces, so a name already set on the request is sent
         * twice.
         */
        private class AuthHeaderInterceptor(private val headersProvider: HeadersProvider): okhttp3.Interceptor {
            override fun intercept(chain: okhttp3.Interceptor.Chain): okhttp3.Response {
                val originalRequest = chain.request()
                val builder = originalRequest.newBuilder()
                        .method(originalRequest.method(), originalRequest.body())

                // The headers are read again for each request, so a change in the provider applies
                // from the next call on.
                val headers = headersProvider.headers
                for ((key, value) in headers) {
                    builder.addHeader(key, value)
                }

                return chain.proceed(builder.build())
            }

        }

    }

    /**
     * Parses error bodies when mapErrors meets an HttpException; if parsing throws, mapErrors
     * falls back to the status code.
     */
    private val errorBodyConverter = retrofit.responseBodyConverter<ErrorResponse>(ErrorResponse::class.java, arrayOf<Annotation>())
    private val userConverter = retrofit.responseBodyConverter<TUser>(userClass, arrayOf<Annotation>())

    /**
     * A PublishSubject does not replay events, so a subscriber only gets the 401s that happen
     * after it subscribes.
     */
    private val unauthSubject = io.reactivex.subjects.PublishSubject.create<UnauthorizedException>()

    private val apiBase = retrofit.create(ApiService::class.java)

    /**
     * The Completable calls map errors first and then drop the body with toCompletable, so their
     * failures arrive already translated.
     */
    override fun logout(): Completable {
        return apiBase.logout().handleError().toCompletable()
    }

    override fun setPushToken(pushToken: String): Completable {
        return apiBase.setPushToken(pushToken).handleError().toCompletable()
    }

    override fun getUser(): Single<TUser> {
        // toUser runs before handleError, so the HttpException it throws for a non-2xx status is
        // translated too.
        return apiBase.getUserInfo().toUser().handleError()
    }

    override fun getReferrals(): Single<Referral> {
        // Retrofit parses Referral directly, and the RxJava2 adapter reports a non-2xx status as
        // an HttpException for mapErrors.
        return apiBase.getReferrals().handleError()
    }

    override fun setReferralCode(code: String): Completable {
        return apiBase.setReferralCode(code).handleError().toCompletable()
    }

    override fun sendAdImpression(isVideo: Boolean): Completable {
        return apiBase.adImpression(isVideo).handleError().toCompletable()
    }

    override fun sendFeedback(title: String, body: String, email: String?, data: String?): Completable {
        return apiBase.report(title, body, email, data).handleError().toCompletable()
    }

    override fun validateGooglePurchase(sku: String, token: String): Completable {
        return apiBase.validateGooglePurchase(sku, token).handleError().toCompletable()
    }

    override fun validateAmazonPurchase(sku: String, token: String): Completable {
        return apiBase.validateAmazonPurchase(sku, token).handleError().toCompletable()
    }

    override fun login(authInfo: AuthInfo, fingerprint: String, pushToken: String?): Single<TUser> {
        // The when covers every AuthType. Facebook sends both userId and authToken, Google only
        // authToken, and anonymous only userId.
        return when(authInfo.authType) {
            AuthType.FB -> apiBase.loginWithFacebook(authInfo.userId, authInfo.authToken, fingerprint, pushToken)
            AuthType.GOOGLE -> apiBase.loginWithGoogle(authInfo.authToken, fingerprint, pushToken)
            AuthType.ANON -> apiBase.loginWithUniqueIdentifier(authInfo.userId, fingerprint, pushToken)
        }.toUser().handleError()
    }

    // Translates network and HTTP failures into the app's exception types;
    // unauthorized responses are also published to the unauthorized events stream
    override fun <T> mapErrors(obs: Single<T>): Single<T> {
        return obs.onErrorResumeNext {
            // An unknown host while a network is active counts as the server being down
            // (maintenance); with no network it counts as no connection.
            val resolvedException = when(it) {
                is SocketTimeoutException -> NoConnectException(it)
                is UnknownHostException -> if (checkNetwork()) MaintenanceException(it) else NoConnectException(it)
                is HttpException -> {
                    try {
                        // Any failure while parsing the error body, such as an HTML page, goes to
                        // the catch. There a 503 becomes MaintenanceException and a 404 passes on
                        // as the original HttpException. A 401 with an unparsable body is not
                        // published.
                        val errorBody = errorBodyConverter.convert(it.response().errorBody())
                        if (it.response().code() == 401) {
                            // The inner it is the new UnauthorizedException. It is published
                            // before the error reaches the caller's subscriber.
                            UnauthorizedException(errorBody.message).also {
                                unauthSubject.onNext(it)
                            }
                        } else {
                            // Carries the server's own code string, which is also what
                            // ServerException equality compares.
                            ServerException(errorBody.code, errorBody.message)
                        }
                    } catch (e: Exception) {
                        when(it.response().code()) {
                            in 501..599 -> MaintenanceException()
                            else -> it
                        }
                    }
                }
                else -> it
            }
            // Errors that match no branch, such as other IO failures, are re-emitted unchanged.
            Single.error(resolvedException)
        }
    }

    /**
     * Returns the subject itself, typed as Observable, so callers can only subscribe to it.
     */
    override val unauthorizedWatcher: Observable<UnauthorizedException> get() {
        return unauthSubject
    }

    private fun checkNetwork(): Boolean {
        val connectivityManager = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network gives a null info and so false. The call needs the
        // ACCESS_NETWORK_STATE permission.
        return connectivityManager.activeNetworkInfo?.isConnectedOrConnecting ?: false
    }

    private fun Single<Response<ResponseBody>>.toUser(): Single<TUser> {
        return this.map {
            // Turning a failed response into an HttpException makes it follow the same mapErrors
            // path as endpoints that Retrofit parses directly.
            if (!it.isSuccessful) throw HttpException(it)
            userConverter.convert(it.body())
        }
    }

}
