package de.valvidex.core.domain.network;

import static org.junit.Assert.assertEquals;

import de.valvidex.core.IDnowConfig;
import de.valvidex.core.IDnowOrchestrator;

import org.junit.Test;

import retrofit2.Retrofit;

/** The token decides the environment: custom entries first, then prefix and shape, else LIVE. */
public class IDnowEndpointTest {

    @Test
    public void tokenShapeChoosesTheEnvironment() {
        IDnowOrchestrator.config = new IDnowConfig.Builder().build();

        assertEquals("https://api.test.vendor.example/", IDnowEndpoint.endpointFor("TST-ABCDE", IDnowEndpoint.Type.REST));
        assertEquals("wss://ai.test.partner.example/ws/v1", IDnowEndpoint.endpointFor("TST-ABCDEF-GH", IDnowEndpoint.Type.WEBSOCKET));
        assertEquals("https://api.vendor.example/", IDnowEndpoint.endpointFor("TST-ABC", IDnowEndpoint.Type.REST));
        assertEquals("https://api.vendor.example/", IDnowEndpoint.endpointFor(null, IDnowEndpoint.Type.REST));
    }

    @Test
    public void partnerRestHostsAreUsableBaseUrls() {
        IDnowOrchestrator.config = new IDnowConfig.Builder().build();

        for (String token : new String[]{"INT-ABCDEF-GH", "TST-ABCDEF-GH", "IS1-ABCDEF-GH"}) {
            new Retrofit.Builder().baseUrl(IDnowEndpoint.endpointFor(token, IDnowEndpoint.Type.REST)).build();
        }
    }

    @Test
    public void customEndpointIsCheckedFirst() {
        IDnowOrchestrator.config = new IDnowConfig.Builder()
                .withCustomEndpoint(new IDnowEndpoint("TST", "http://127.0.0.1:1/", "ws://127.0.0.1:1/ws/v1", "http://127.0.0.1:1/", ".{3}-.{5}$"))
                .build();

        assertEquals("ws://127.0.0.1:1/ws/v1", IDnowEndpoint.endpointFor("TST-ABCDE", IDnowEndpoint.Type.WEBSOCKET));
        assertEquals("https://api.test.partner.example/", IDnowEndpoint.endpointFor("TST-ABCDEF-GH", IDnowEndpoint.Type.REST));
    }
}
