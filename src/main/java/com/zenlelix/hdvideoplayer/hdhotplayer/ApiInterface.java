package com.zenlelix.hdvideoplayer.hdhotplayer;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The ad-config API: the answer's "data" member holds the ad ids, as an object or as a string
 * holding one.
 */
public interface ApiInterface {

    /**
     * This is a relative path, resolved against the client's base address, which must end in "/".
     * The key goes in the "key" query parameter.
     */
    @GET("ads")
    Call<JsonObject> getAdId(@Query("key") String key);
}
