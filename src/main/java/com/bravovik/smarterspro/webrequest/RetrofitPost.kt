/*
 * Declares the app's HTTP calls. Panel calls send the username and password as form fields, with
 * an action field naming the data wanted. The guide is a GET carrying both as query parameters,
 * and the TMDB calls are GETs with an api_key. forServer turns a panel address into a base URL and
 * builds a Retrofit with Gson conversion, so callers get typed Call objects to execute or enqueue.
 */
package com.bravovik.smarterspro.webrequest

import com.bravovik.smarterspro.callback.GetSeriesStreamCallback
import com.bravovik.smarterspro.callback.GetSeriesStreamCategoriesCallback
import com.bravovik.smarterspro.callback.LiveStreamCategoriesCallback
import com.bravovik.smarterspro.callback.LiveStreamsCallback
import com.bravovik.smarterspro.callback.SearchTMDBTVShowsCallback
import com.bravovik.smarterspro.callback.TMDBMovieImageCallback
import com.bravovik.smarterspro.callback.VodCategoriesCallback
import com.bravovik.smarterspro.callback.VodInfoCallback
import com.bravovik.smarterspro.callback.VodStreamsCallback
import com.google.gson.JsonElement

import okhttp3.OkHttpClient
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The Xtream Codes panel's API: player_api.php takes the account and an action as a form, and
 * xmltv.php serves the programme guide. The TMDB calls go to a Retrofit on AppConst.TMDB_BASE_URL.
 */
interface RetrofitPost {
    /** The account: user_info.auth is 1 for a valid username and password. */
    @FormUrlEncoded
    @POST("player_api.php")
    fun validateLogin(
        @Header("Content-Type") contentType: String, @Field("username") username: String,
        @Field("password") password: String
    ): Call<JsonElement>

    /**
     * The action field selects which list the panel returns. Gson maps the JSON array to the
     * callback list type, so a body of another shape cannot be converted to this result.
     */
    @FormUrlEncoded
    @POST("player_api.php")
    fun liveStreamCategories(
        @Header("Content-Type") contentType: String, @Field("username") username: String,
        @Field("password") password: String, @Field("action") action: String
    ): Call<List<LiveStreamCategoriesCallback>>

    @FormUrlEncoded
    @POST("player_api.php")
    fun liveStreams(
        @Header("Content-Type") contentType: String, @Field("username") username: String,
        @Field("password") password: String, @Field("action") action: String
    ): Call<List<LiveStreamsCallback>>

    @FormUrlEncoded
    @POST("player_api.php")
    fun vodCategories(
        @Header("Content-Type") contentType: String, @Field("username") username: String,
        @Field("password") password: String, @Field("action") action: String
    ): Call<List<VodCategoriesCallback>>

    @FormUrlEncoded
    @POST("player_api.php")
    fun vodStreams(
        @Header("Content-Type") contentType: String, @Field("username") username: String,
        @Field("password") password: String, @Field("action") action: String
    ): Call<List<VodStreamsCallback>>

    @FormUrlEncoded
    @POST("player_api.php")
    fun seriesCategories(
        @Header("Content-Type") contentType: String, @Field("username") username: String,
        @Field("password") password: String, @Field("action") action: String
    ): Call<List<GetSeriesStreamCategoriesCallback>>

    @FormUrlEncoded
    @POST("player_api.php")
    fun allSeriesStreams(
        @Header("Content-Type") contentType: String, @Field("username") username: String,
        @Field("password") password: String, @Field("action") action: String
    ): Call<List<GetSeriesStreamCallback>>

    /**
     * vod_id is sent as a form field holding the number, and the result is one object rather than
     * a list.
     */
    @FormUrlEncoded
    @POST("player_api.php")
    fun vodInfo(
        @Header("Content-Type") contentType: String, @Field("username") username: String,
        @Field("password") password: String, @Field("action") action: String, @Field("vod_id") vodId: Int
    ): Call<VodInfoCallback>

    /**
     * The result stays a raw JsonElement, so the caller reads the seasons and episodes itself.
     * Retrofit leaves a null seriesId out of the form.
     */
    @FormUrlEncoded
    @POST("player_api.php")
    fun seasonsEpisode(
        @Header("Content-Type") contentType: String, @Field("username") username: String,
        @Field("password") password: String, @Field("action") action: String, @Field("series_id") seriesId: String?
    ): Call<JsonElement>

    /**
     * A ResponseBody is not converted by Gson, so XMLHelper can read the XML as a byte stream. The
     * reader has to close that stream.
     */
    @GET("xmltv.php")
    fun xmltv(@Query("username") username: String, @Query("password") password: String): Call<ResponseBody>

    // TMDB (AppConst.TMDB_BASE_URL): the logos of a movie or a TV show, and TV shows by name

    @GET("movie/{id}/images")
    fun getMovieImages(
        @Path("id") tmdbId: String, @Query("api_key") apiKey: String, @Query("include_image_language") language: String
    ): Call<TMDBMovieImageCallback>

    @GET("tv/{id}/images")
    fun getSeriesImages(
        @Path("id") tmdbId: String, @Query("api_key") apiKey: String, @Query("include_image_language") language: String
    ): Call<TMDBMovieImageCallback>

    /**
     * Retrofit leaves a null query out of the URL.
     */
    @GET("search/tv")
    fun getTVShowsInfo(@Query("api_key") apiKey: String, @Query("query") query: String?): Call<SearchTMDBTVShowsCallback>

    companion object {
        /** The API of the panel at serverURL: lower-cased, http:// when it names no scheme, ending in "/". */
        fun forServer(serverURL: String): RetrofitPost {
            var baseURL = serverURL.lowercase(Locale.getDefault())
            if (!baseURL.startsWith("http://") && !baseURL.startsWith("https://")) baseURL = "http://$baseURL"
            if (!baseURL.endsWith("/")) baseURL = "$baseURL/"
            // Each forServer call builds its own client, with 30-second connect, read and write
            // limits and retry on connection failure.
            val client = OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build()
            // create returns a proxy that turns each annotated method into a request relative to
            // baseURL.
            return Retrofit.Builder().baseUrl(baseURL).client(client)
                .addConverterFactory(GsonConverterFactory.create()).build().create(RetrofitPost::class.java)
        }
    }
}
