/*
 * Declares the one GET call for a page of cue cards; Retrofit turns each argument into a query
 * parameter on the cue_cards path.
 */
package com.bravarix.ieltscuecard.ApiCallingUtils;

import com.bravarix.ieltscuecard.models.CueCardListPojo;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ServiceApi {

    /**
     * Retrofit leaves out a null argument, but an empty one still appears, as in cat_id=.
     */
    @GET("cue_cards")
    Call<CueCardListPojo> getCueCard(@Query("cat_id") String catId, @Query("page") String page,
                                     @Query("limit") String limit, @Query("order_by") String orderBy,
                                     @Query("order") String order);
}
