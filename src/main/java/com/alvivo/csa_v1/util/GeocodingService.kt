/*
 * Reverse-geocodes a latitude and longitude into one address string over HTTP with Retrofit and
 * Gson. getAddressFromLatLng builds a client on FeatureCSA.GEOCODING_BASE_URL, sends getAddress
 * asynchronously and passes the first result's formatted_address to completeAction. An HTTP error,
 * a network or parse failure, or an empty result delivers "-" instead, so the caller receives one
 * call per request.
 */
package com.alvivo.csa_v1.util

import com.alvivo.features.FeatureCSA
import com.google.gson.Gson

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

import rx.functions.Action1

interface GeocodingService {
    /**
     * Property names mirror the JSON keys Gson maps, so formatted_address must keep its spelling.
     */
    data class GeocodingResponse(
            val results: List<Result>,
            val status: String
    )

    data class Result(
            val formatted_address: String
    )

    /**
     * The relative path is joined to the base URL, and latlng and key are sent as query
     * parameters.
     */
    @GET("geocode/json")
    fun getAddress(
            @Query("latlng") latlng: String,
            @Query("key") apiKey: String
    ): Call<GeocodingResponse>

    companion object {
        fun getAddressFromLatLng(lat: Double, lng: Double, apiKey: String, completeAction: Action1<String>) {

            // A new Retrofit client is built on every call.
            val retrofit = Retrofit.Builder()
                    .baseUrl(FeatureCSA.GEOCODING_BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()

            val service = retrofit.create(GeocodingService::class.java)
            // The doubles are formatted with toString, so 37.5 and 127.0 become "37.5,127.0".
            val call = service.getAddress("$lat,$lng", apiKey)

            call.enqueue(object : Callback<GeocodingResponse> {
                override fun onResponse(call: Call<GeocodingResponse>, response: Response<GeocodingResponse>) {
                    if (response.isSuccessful) {
                        // Null when the body, the results list or its first entry is missing, e.g.
                        // an empty results list.
                        val address: String? = response.body()?.results?.firstOrNull()?.formatted_address

                        println("[Geocode] Address : $address")
                        println("[Geocode] Http response : ${response.body()}")
                        println("[Geocode] Http response status : ${response.body()?.status}")
                        println("[Geocode] Http response json : ${Gson().toJson(response.body())}")

                        if(address == null) completeAction.call("-")
                        else completeAction.call(address)

                    } else {
                        println("[Geocode] Get address fail 1 : ${response.errorBody()}")

                        completeAction.call("-")
                    }
                }

                override fun onFailure(call: Call<GeocodingResponse>, t: Throwable) {
                    println("[Geocode] Get address fail 2 : ${t.message}")

                    completeAction.call("-")
                }
            })
        }
    }
}
