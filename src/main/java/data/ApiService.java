package data;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The API server's calls. The path is relative to the base URL that SuperLuckyMatkaApp sets.
 */
public interface ApiService {

    /** Sends the map as a JSON body. */
    @POST
    Call<JsonObject> post(@Url String path, @Body Map<String, String> params);

    /** Sends the map as a form. */
    @FormUrlEncoded
    @POST
    Call<JsonObject> postForm(@Url String path, @FieldMap Map<String, String> params);

    /** Sends the map as the query. */
    @GET
    Call<JsonArray> get(@Url String path, @QueryMap Map<String, String> params);
}
