/*
 * Checks the network layer against throwaway local HTTP servers. catchException turns responses
 * into Success, Failure or Error, and each request takes its base URL and headers from INetwork at
 * call time. Each Server answers /user/info with a fixed RetCode and records the Authorization
 * header it got. The tests switch servers through a captured variable and stop a server to force
 * errors.
 */
package com.selvalio.core.network

import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.http.Body
import retrofit2.http.POST
import java.net.InetSocketAddress

class NetworkTest {
    @JvmSuppressWildcards
    interface EchoService {
        @POST("user/info")
        suspend fun info(@Body map: Map<String, Any>): UCloudResponse
    }

    private class Server(private val retCode: Int) {
        val headers = mutableListOf<String?>()
        val http: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/user/info") { exchange ->
                headers += exchange.requestHeaders.getFirst("Authorization")
                // The body carries the RetCode and a message of m plus the code, so 16 gives m16.
                val body = """{"RetCode":$retCode,"Message":"m$retCode"}""".toByteArray()
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }
        val url get() = "http://127.0.0.1:${http.address.port}/"
    }

    private class Repository : BaseRepository() {
        val service = ServiceCreator.create<EchoService>()
        /**
         * catchException wraps the call, so the test sees NetResult values rather than thrown
         * exceptions.
         */
        suspend fun info() = catchException { service.info(emptyMap()) }
    }

    @Test
    fun catchExceptionTellsSuccessFailureAndError() = runBlocking {
        val ok = Server(0)
        val refused = Server(16)
        var base = ok.url
        NetworkManager.instance.init(object : INetwork {
            override fun getBaseUrl() = base
            override fun getHeaders() = HashMap<String, String>()
        })
        val repository = Repository()

        assertTrue(repository.info() is NetResult.Success)
        base = refused.url
        val failure = repository.info() as NetResult.Failure
        // RetCode 16 gives a Failure carrying 16 and m16 from the body.
        assertEquals(16, failure.data.code)
        assertEquals("m16", failure.data.msg)
        // With that server stopped the call cannot connect, which is reported as Error.
        ok.http.stop(0)
        base = ok.url
        assertTrue(repository.info() is NetResult.Error)
        refused.http.stop(0)
    }

    @Test
    fun eachRequestCarriesTheHeadersAndBaseUrlOfThatMoment() = runBlocking {
        val first = Server(0)
        val second = Server(0)
        var token = "t1"
        var base = first.url
        NetworkManager.instance.init(object : INetwork {
            override fun getBaseUrl() = base
            override fun getHeaders() = hashMapOf("Authorization" to token)
        })
        val service = ServiceCreator.create(EchoService::class.java)

        // Both calls go through one service instance, yet each reaches the base URL and carries
        // the token current at its own call.
        service.info(emptyMap())
        token = "t2"
        base = second.url
        service.info(emptyMap())

        assertEquals(listOf<String?>("t1"), first.headers)
        assertEquals(listOf<String?>("t2"), second.headers)
        first.http.stop(0)
        second.http.stop(0)
    }
}
