package api;

import events.ConnectionTargetType;

import io.tools.models.api.BaseBody;
import io.tools.models.api.InitAppBody;
import io.tools.models.api.TargetsResponse;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The REST server's calls. The token header and the init gate are added by RestInterceptor.
 */
public interface ApiService {
    @POST("initApp")
    Call<BaseBody<InitAppBody>> initApp(@Body FormBody body);

    /** data is the session payload wrapped as ConnectorPresenter unwraps it. */
    @FormUrlEncoded
    @POST("session")
    Call<BaseBody<String>> session(@Field("action") String action, @Field("type") ConnectionTargetType type, @Field("sid") int sid,
                                   @Field("operator") String operator, @Field("client_id") String clientId,
                                   @Field("lang") String lang);

    /**
     * Same session endpoint as session(). The action field tells the reports apart, and duration
     * is sent as a plain number of milliseconds.
     */
    @FormUrlEncoded
    @POST("session")
    Call<BaseBody<Object>> reportSession(@Field("action") String action, @Field("session_id") String sessionId,
                                         @Field("duration") long durationMs, @Field("sid") int sid);

    /**
     * by_user goes out as the form text "true" or "false". Both byte counts are sent as given,
     * with no scaling.
     */
    @FormUrlEncoded
    @POST("session")
    Call<BaseBody<Object>> reportTraffic(@Field("action") String action, @Field("session_id") String sessionId,
                                         @Field("bytes_in") long bytesIn, @Field("bytes_out") long bytesOut,
                                         @Field("by_user") boolean byUser);

    /** The server picker's categories with their servers; action is TargetsModelActions.list. */
    @FormUrlEncoded
    @POST("targets")
    Call<BaseBody<TargetsResponse>> targets(@Field("action") String action);

    /** A feedback or bug report, built by ReportBodyBuilder. */
    @POST("report")
    Call<BaseBody<Object>> sendReport(@Body RequestBody body);
}
