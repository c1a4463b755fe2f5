/*
 * Callback that receives a fetched response body as one string.
 */
package com.tordavia.earning_app.GetData;

public interface ApiResponse {

    void response(String response);
}
