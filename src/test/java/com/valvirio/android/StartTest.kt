/*
 * Runs the app's startup through AppStart.run() before each test and stops Koin after it. The
 * first test checks what startup leaves behind: the application context, the Flutter engine, the
 * default FirebaseApp and the Context in Koin. The second test drives the Koin graph from startup
 * against a local ExchangeServer, from sign-up through an authenticated read.
 */
package com.valvirio.android

import android.content.Context
import com.google.firebase.FirebaseApp
import com.valvirio.android.mvvm.AppApplication
import com.valvirio.android.mvvm.common.firebase.FirebaseDomainViewModel
import com.valvirio.android.repository.repo.ValvirioAuthRepository
import com.valvirio.stub.ExchangeServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The program start: the manifest's application, its startup initializers and the Koin graph they build. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Before
    fun setUp() {
        AppStart.run()
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theApplicationAndItsInitializersSetUpTheApp() {
        val app = RuntimeEnvironment.getApplication()
        assertSame(app, AppApplication.sAppContext)
        assertNotNull(FlutterHolder.engine)
        assertEquals(FirebaseApp.DEFAULT_APP_NAME, FirebaseApp.getInstance().name)
        assertSame(app, GlobalContext.get().get<Context>())
    }

    @Test
    fun theKoinGraphSignsInAtTheExchangeWithTheAppsHeaders() = AppStart.await {
        // A server is started for this test only, and the finally block shuts it down even when an
        // assertion fails.
        val server = ExchangeServer()
        server.start()
        try {
            val auth = GlobalContext.get().get<ValvirioAuthRepository>()
            // The account is created before logging in. The token from the login is then stored as
            // the key for the calls that follow.
            auth.signUp(SignUpRequest("ann@mail.test", "password1"))
            val token = auth.login(LoginRequest("ann@mail.test", "password1")).data?.token
            ApiSecretProvider.store(token, null)
            // Signed-in calls carry the key through AppApplication.buildDefaultHeaders.
            assertEquals("ann@mail.test", GlobalContext.get().get<WalletRepository>().getUserInfo().data?.email)
            // This only checks that the graph can construct the Firebase view model.
            assertNotNull(GlobalContext.get().get<FirebaseDomainViewModel>())
        } finally {
            server.shutdown()
        }
    }
}
