package de.valvidex.core;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import de.valvidex.ai.websocket.SessionState;
import de.valvidex.core.presentation.feature.IDnowActivity;
import de.valvidex.stub.AutoIdentStubServer;
import stubserver.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Runs the host's part against the stand-in server: initialise, start, launch the activity. */
public final class AutoIdentTestSupport {

    public final Application app = RuntimeEnvironment.getApplication();
    public final StubServer stubServer = StubServer.start();
    public final AutoIdentStubServer server;
    public final List<IDnowResult> results = new ArrayList<>();
    public ActivityController<IDnowActivity> activity;

    public AutoIdentTestSupport(String token, String documentType, SessionState... steps) throws Exception {
        server = new AutoIdentStubServer(stubServer, 0);
        server.addIdentification(token, "shop", documentType, steps);
        server.start();
    }

    public void start(String token) {
        IDnowConfig config = new IDnowConfig.Builder().withCustomEndpoint(server.endpoint(token.substring(0, 3))).build();
        IDnowSDK.getInstance().initialize(app, config);
        IDnowSDK.getInstance().startIdent(token, results::add);
        Intent started = shadowOf(app).getNextStartedActivity();
        activity = Robolectric.buildActivity(IDnowActivity.class, started).setup();
    }

    /** Lets the main looper run until the condition holds (network answers arrive meanwhile). */
    public void await(BooleanSupplier condition) throws InterruptedException {
        testsupport.MainLooper.await(condition);
    }

    public void stop() throws InterruptedException {
        IDnowOrchestrator.getInstance().cleanup();
        server.stop();
        stubServer.stop();
    }
}
