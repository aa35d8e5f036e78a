/*
 * Retrofit interface with one form-encoded POST to api.php that sends a package name and yields an
 * AppDetailsResponse call.
 */
package com.dalnovo.newdirectchatwa.Interface;

import model.AppDetailsResponse;

import retrofit2.Call;

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AppDetailsApi {

    @FormUrlEncoded
    @POST("api.php")
    Call<AppDetailsResponse> getDirecapi(
            @retrofit2.http.Field("package") String appPackage
    );
}
