package de.dallavex.allinone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.widget.EditText;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import de.dallavex.allinone.sdk.AllInOneSdk;
import de.dallavex.allinone.sdk.models.ResultStatus;
import de.dallavex.allinone.ui.LoginFragment;
import stubserver.VideoBackend;

/** The all-in-one flow from the host's start to the result, jobs A1-A9. */
@RunWith(RobolectricTestRunner.class)
public class AllInOneFlowTest {

    /** A2: an order already identified ends the flow at once; the host's callback gets ALL_OK. */
    @Test
    public void resultReachesTheHostByCallback() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        AioTestSupport.init();
        VideoBackend.Order order = AioTestSupport.order("AIO");
        order.result = "success";
        AioTestSupport.Host host = new AioTestSupport.Host().start();

        LoginFragment login = host.await(LoginFragment.class);
        ((EditText) host.view(R.id.etReference)).setText(order.orderId);
        AioTestSupport.click(host.view(R.id.btnReference));
        AioTestSupport.await(() -> host.holder.get().isFinishing());
        System.out.println("DBG " + org.robolectric.Shadows.shadowOf(host.holder.get()).getResultCode() + " " + org.robolectric.Shadows.shadowOf(host.holder.get()).getResultIntent());
        host.deliverResult();

        assertEquals(ResultStatus.ALL_OK, host.result.get().status);
    }
}
