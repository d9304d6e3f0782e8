/*
 * Declares a Retrofit service whose methods each describe one HTTP call and return an RxJava
 * Single that emits the raw Retrofit Response, so callers check the status and read the body
 * themselves; BaseViewModel.toJsonResponse turns such a response into a JSONObject. Most calls
 * fill the {endpoint} placeholder with a relative path, which is resolved against the Retrofit
 * instance's base URL, while getUrl, getUrlWithAuth and headUrl take a full URL instead. With
 * encoded = true, paths, query names and query values go into the URL exactly as given, so callers
 * must escape them beforehand.
 */
package app.api.service;

import io.reactivex.rxjava3.core.Single;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.HEAD;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {

    @GET("news")
    Single<Response<ResponseBody>> getNews(@Header("Authorization") String authString, @QueryMap(encoded = true) Map<String, Object> queries);

    /**
     * A list parameter repeats its name once per element, e.g. types = ["a","b"] adds
     * types[]=a&types[]=b, and null elements are skipped; because encoded = true, the brackets
     * stay unescaped.
     */
    @GET("news")
    Single<Response<ResponseBody>>getNewsFiltered(@Header("Authorization") String authString,
                                   @Query(value = "types[]", encoded = true) List<String> types,
                                   @Query(value = "tags[]", encoded = true) List<String> tags,
                                   @Query(value = "content_tags[]", encoded = true) List<String> contentTags,
                                   @QueryMap(encoded = true) Map<String, Object> queries);

    @GET("news/top-tags")
    Single<Response<ResponseBody>> getTopTags(@Header("Authorization") String authString, @QueryMap(encoded = true) Map<String, String> queries);

    /**
     * Because the path is encoded, a slash in endpoint stays a slash, so one value such as
     * "users/5/items" can fill several path segments.
     */
    @GET("{endpoint}")
    Single<Response<ResponseBody>> getEndpoint(@Header("Authorization") String authString, @Path(value = "endpoint", encoded = true) String endpoint);


    /**
     * Sends no fixed Authorization header; every header, authorization included, comes from the
     * map entries.
     */
    @GET("{endpoint}")
    Single<Response<ResponseBody>> getEndpointWithHeaders(@HeaderMap Map<String, Object> headers, @Path(value = "endpoint", encoded = true) String endpoint);

    @GET("{endpoint}")
    Single<Response<ResponseBody>> getEndpointWithQuery(@Header("Authorization") String authString,
                                                                         @Path(value = "endpoint", encoded = true) String endpoint,
                                                                          @QueryMap(encoded = true) Map<String, String> queries);



    @DELETE("{endpoint}")
    Single<Response<ResponseBody>> deleteEndpoint(@Header("Authorization") String authString,
                                                                  @Path(value = "endpoint", encoded = true) String endpoint);

    /**
     * Unlike putEndpointWithAuth, this adds no Authorization header.
     */
    @PUT("{endpoint}")
    Single<Response<ResponseBody>> putEndpoint(@Path(value = "endpoint", encoded = true) String endpoint,
                                                                  @Body RequestBody body);

    @PUT("{endpoint}")
    Single<Response<ResponseBody>> putEndpointWithAuth(@Header("Authorization") String token,
                                                                   @Path(value = "endpoint", encoded = true) String endpoint,
                                                                   @Body RequestBody body);

    @PATCH("{endpoint}")
    Single<Response<ResponseBody>> patchEndpointWithAuth(@Header("Authorization") String token,
                                                                   @Path(value = "endpoint", encoded = true) String endpoint,
                                                                   @Body RequestBody body);

    @POST("{endpoint}")
    Single<Response<ResponseBody>> postEndpoint(@Path(value = "endpoint", encoded = true) String endpoint,
                                                        @Body RequestBody body);

    @POST("{endpoint}")
    Single<Response<ResponseBody>> postEndpointNoBody(@Header("Authorization") String authString,
                                       @Path(value = "endpoint", encoded = true) String endpoint);

    @POST("{endpoint}")
    Single<Response<ResponseBody>> postEndpointWithAuth(@Header("Authorization") String token,
                                         @Path(value = "endpoint", encoded = true) String endpoint,
                                         @Body RequestBody body);

    /**
     * Ends the session of the bearer token; sends no body.
     */
    @POST("{endpoint}")
    Single<Response<ResponseBody>> logout(@Header("Authorization") String authString,
                                          @Path(value = "endpoint", encoded = true) String endpoint);

    /**
     * The caller computes the X-Signature value; this call only sends it next to the token.
     */
    @POST("{endpoint}")
    Single<Response<ResponseBody>> postSigned(@Header("Authorization") String authString,
                                                      @Header("X-Signature") String signature,
                                                   @Path(value = "endpoint", encoded = true) String endpoint,
                                                   @Body RequestBody body);

    @GET
    Single<Response<ResponseBody>> getUrl(@Url String url);

    @GET
    @Streaming
        Single<Response<ResponseBody>> getUrlWithAuth(@Header("Authorization") String authString, @Url String url);

    /**
     * A HEAD response carries no body, so Response<Void> gives only the status and headers.
     */
    @HEAD
    Single<Response<Void>> headUrl(@Header("Authorization") String authString, @Url String url);
}
