package de.dallavex.network.api

import de.dallavex.network.api.mobile.MobileApi
import de.dallavex.network.api.mobile.MobileCheckStatusApi
import de.dallavex.network.api.mobile.MobileTranslateApi
import de.dallavex.network.api.mobile.models.CheckStatusRequestDTO
import de.dallavex.network.api.mobile.models.CreateOrderResponseDTO
import de.dallavex.network.api.mobile.models.TranslateRequestDTO
import de.dallavex.network.api.mobile.portForLocalServer
import java.net.InetAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MobileApiTest {

    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        MobileApi.headerValue = "packageName=test"
    }

    @After
    fun tearDown() = server.shutdown()

    private fun api() = MobileApi(server.url("/").toString(), "mobile/")

    @Test
    fun putOrderSendsUserAgentAndHandsRepliesToTheCallbacks() {
        server.enqueue(MockResponse().setBody("""{"OrderID":"o1","VideoHashes":{"ShortCode":"S1","LongCode":"L1"}}"""))
        server.enqueue(MockResponse().setBody("not json"))
        val replies = LinkedBlockingQueue<Any>()

        api().createAndGetOrder({ _, dto -> replies.add(dto) }, { _, error -> replies.add(error) })
        val order = replies.poll(10, TimeUnit.SECONDS) as CreateOrderResponseDTO
        assertEquals("o1", order.orderId)
        assertEquals("L1", order.videoHashes?.longCode)
        val request = server.takeRequest()
        assertEquals("PUT", request.method)
        assertEquals("/api/2.10/putOrder", request.path)
        assertEquals("packageName=test", request.getHeader("User-Agent"))
        assertEquals("Basic <BASIC_AUTH_CREDENTIALS>", request.getHeader("Authorization"))

        api().createAndGetOrder({ _, dto -> replies.add(dto) }, { _, error -> replies.add(error) })
        assertTrue(replies.poll(10, TimeUnit.SECONDS) is Throwable)
    }

    @Test
    fun interfaceMethodWithDefaultBodyStillSendsItsRequest() {
        server.enqueue(MockResponse().setBody("""{"result":"success"}"""))

        val response = api().retrofit.create(MobileCheckStatusApi::class.java)
            .doCheckStatus("o1", CheckStatusRequestDTO("t1"))!!.execute()

        assertEquals("success", response.body()?.result)
        val request = server.takeRequest()
        assertEquals("/mobile/checkStatus/o1", request.path)
        assertEquals("""{"token":"t1"}""", request.body.readUtf8())
    }

    @Test
    fun localServerAnswersTranslate() {
        val api = MobileApi("http://127.0.0.1:$portForLocalServer/", "")
        api.startServer()

        val reply = api.retrofit.create(MobileTranslateApi::class.java)
            .getTranslate(TranslateRequestDTO(shortcode = "ABCDE", surname = "Muster")).execute().body()!!

        assertEquals("ABCDE", reply.shortcode)
        assertEquals("Muster", reply.surname)
        assertEquals("123", reply.orderid)
    }
}
