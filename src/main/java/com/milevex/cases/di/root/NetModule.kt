/*
 * Builds the network stack as a chain of Toothpick bindings. HpProvider's headers feed
 * RetrofitProvider, whose Retrofit feeds BaseApiProvider's ApiClient, and each binding keeps one
 * result per scope. The GlobalGson instance decodes feed attachments polymorphically.
 */
package com.milevex.cases.di.root

import android.content.Context
import com.dravalin.share.api.client.ApiClient
import com.dravalin.share.api.client.ApiContract
import com.dravalin.share.api.client.CompositeHeadersProvider
import com.dravalin.share.api.client.HeadersProvider
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.milevex.cases.api.discount2.UserInfo
import com.milevex.cases.api.feed.attachment.Attachment
import com.milevex.cases.api.feed.attachment.AttachmentType
import com.milevex.cases.api.feed.attachment.video.VideoProvider
import com.milevex.cases.config.AppConfiguration
import com.milevex.cases.di.scopes.GlobalGson
import com.milevex.cases.mvp.reps.user.UserStorage
import java.lang.reflect.Type
import javax.inject.Provider
import retrofit2.Retrofit
import toothpick.config.Module

/**
 * The network: the GlobalGson Gson, the request headers, Retrofit and the shared API client.
 */
class NetModule : Module() {

    init {
        // createGson runs when the module is constructed, so every GlobalGson user shares this one
        // instance.
        bind(Gson::class.java).withName(GlobalGson::class.java).toInstance(createGson())
        bind(HeadersProvider::class.java).toProvider(HpProvider::class.java).providesSingletonInScope()
        bind(Retrofit::class.java).toProvider(RetrofitProvider::class.java).providesSingletonInScope()
        bind(ApiContract::class.java).toProvider(BaseApiProvider::class.java).providesSingletonInScope()
    }

    /**
     * Sends the stored user's auth token in the "Auth-Token" header, plus the variant's headers.
     */
    class HpProvider(private val context: Context,
                     private val userStorage: UserStorage,
                     private val variantHeadersProvider: HeadersProvider) : Provider<HeadersProvider> {
        override fun get(): HeadersProvider = CompositeHeadersProvider(object : HeadersProvider {
            // The getter reads the storage every time it is asked. With no user, or a user without
            // a token, it gives an empty map and adds no Auth-Token header. A sign-in after this
            // provider was built is still picked up.
            override val headers: Map<String, String>
                get() = userStorage.user?.authToken?.let { mapOf(AUTH_TOKEN_HEADER to it) } ?: emptyMap()
        }, variantHeadersProvider)
    }

    class RetrofitProvider(private val configuration: AppConfiguration,
                           private val headersProvider: HeadersProvider,
                           private val gson: Gson) : Provider<Retrofit> {
        override fun get(): Retrofit = ApiClient.createRetrofit(configuration, headersProvider, gson)
    }

    class BaseApiProvider(private val context: Context,
                          private val retrofit: Retrofit) : Provider<ApiContract<UserInfo>> {
        /**
         * ApiClient is typed to UserInfo, which is why AuthProviderFactory can pass it on as
         * ApiContract<UserInfo>.
         */
        override fun get(): ApiContract<UserInfo> = ApiClient(UserInfo::class.java, context, retrofit)
    }

    /**
     * Builds each feed attachment as the class its "type" names; videos by their "provider".
     */
    private object AttachmentDeserializer : JsonDeserializer<Attachment> {
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Attachment {
            // asJsonObject throws IllegalStateException when the element is not a JSON object,
            // such as an array or a plain value.
            val fields = json.asJsonObject
            // A missing type field gives null from context.deserialize, and Gson also gives null
            // for a value that names no constant, so both cases fall back to UNKNOWN.
            val type = context.deserialize<AttachmentType?>(fields.get("type"), AttachmentType::class.java) ?: AttachmentType.UNKNOWN
            // Only videos look one level further, at provider. For example, type VIDEO with an
            // unrecognised or missing provider decodes as VideoProvider.UNKNOWN.relatedClass.
            val clazz = if (type != AttachmentType.VIDEO) type.relatedClass
                else (context.deserialize<VideoProvider?>(fields.get("provider"), VideoProvider::class.java) ?: VideoProvider.UNKNOWN).relatedClass
            // The whole element is decoded again as the chosen class. That class must not be
            // Attachment itself, or Gson would call this deserializer again without end.
            return context.deserialize(json, clazz)
        }
    }

    companion object {
        const val AUTH_TOKEN_HEADER = "Auth-Token"

        fun createGson(): Gson = GsonBuilder()
                .registerTypeAdapter(Attachment::class.java, AttachmentDeserializer)
                .create()
    }
}
