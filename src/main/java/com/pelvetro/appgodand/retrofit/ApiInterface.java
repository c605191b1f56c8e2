/*
 * Declares the Retrofit endpoints. Three form-encoded POSTs send the same url and host fields to
 * server scripts, each parsing a platform-specific response type. A streaming GET fetches a file
 * from a full URL.
 */
package com.pelvetro.appgodand.retrofit;

import com.pelvetro.appgodand.models.FacebookResponse;
import com.pelvetro.appgodand.models.InstagramResponse;
import com.pelvetro.appgodand.models.TwitterResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiInterface {

    @FormUrlEncoded
    @POST("get-insta-video.php")
    Call<InstagramResponse> getInstagramVideo(@Field("url") String url, @Field("host") String host);

    @FormUrlEncoded
    @POST("get-fb-video.php")
    Call<FacebookResponse> getFacebookVideo(@Field("url") String url, @Field("host") String host);

    @FormUrlEncoded
    @POST("get-twitter-video.php")
    Call<TwitterResponse> getTwitterVideo(@Field("url") String url, @Field("host") String host);

    @Streaming
    @GET
    Call<ResponseBody> downloadFileWithDynamicUrlSync(@Url String fileUrl);

}
