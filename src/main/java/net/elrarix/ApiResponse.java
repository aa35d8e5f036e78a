package net.elrarix;

import javax.annotation.Nullable;

import okhttp3.ResponseBody;

/**
 * A generic class that contains the result from an HTTP response.
 */
public final class ApiResponse<T> {
     public final okhttp3.Response rawResponse;
     @Nullable
     public final T body;

     /**
      * errorBody is accepted here but not stored, so only rawResponse and body reach the caller.
      */
     public ApiResponse(okhttp3.Response rawResponse, @Nullable T body, @Nullable ResponseBody errorBody) {
        this.rawResponse = rawResponse ;
        this.body = body;
    }

    /**
     * Fails with IllegalArgumentException unless rawResponse.isSuccessful() is true, so any response built
     * here reports isSuccessful() as true.
     */
    public  static <T> ApiResponse<T> success(@Nullable T body, okhttp3.Response rawResponse) {

        if (!rawResponse.isSuccessful()) {
            throw new IllegalArgumentException("rawResponse must be successful response");
        }
        return new ApiResponse<>(rawResponse, body, null);
    }

    public boolean isSuccessful() {

         return rawResponse.isSuccessful();
    }

    @Override public String toString() {

         return rawResponse.toString();
    }
}
