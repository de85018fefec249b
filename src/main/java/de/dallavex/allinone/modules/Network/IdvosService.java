/*
 * Retrofit interface with one POST to identifications, sending the biometric string as the body
 * and returning an IdentificationsResponse.
 */
package de.dallavex.allinone.modules.Network;

import de.dallavex.allinone.modules.Network.Models.IdentificationsResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IdvosService {
    @POST("identifications")
    Call<IdentificationsResponse> doIdentifications(@Body String biometricSign);
}
