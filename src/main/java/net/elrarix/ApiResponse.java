package net.elrarix;

import javax.annotation.Nullable;

import s6.d0_2;

/**
 * A generic class that contains the result from an HTTP response.
 */
public final class ApiResponse<T> {
     public final s6.c0_2 rawResponse;
     @Nullable
     public final T body;

     /**
      * errorBody is accepted here but not stored, so only rawResponse and body reach the caller.
      */
     public ApiResponse(s6.c0_2 rawResponse, @Nullable T body, @Nullable d0_2 errorBody) {
        this.rawResponse = rawResponse ;
        this.body = body;
    }

    /**
     * Fails with IllegalArgumentException unless rawResponse.d() is true, so any response built
     * here reports isSuccessful() as true.
     */
    public  static <T> ApiResponse<T> success(@Nullable T body, s6.c0_2 rawResponse) {

        if (!rawResponse.d()) {
            throw new IllegalArgumentException("rawResponse must be successful response");
        }
        return new ApiResponse<>(rawResponse, body, null);
    }

    public boolean isSuccessful() {

         return rawResponse.d();
    }

    @Override public String toString() {

         return rawResponse.toString();
    }
}
