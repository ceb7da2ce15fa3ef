/*
 * Checks device activation against a freshly started local server. Each test launches MainActivity
 * and runs the looper until the expected texts appear. The base URL system property decides where
 * the app sends its calls, so changing it between attempts makes activation fail or succeed.
 */
package com.lorrotro.hitrise

import com.lorrotro.hitrise.cloud.CloudSyncService
import com.lorrotro.hitrise.stub.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ActivationTest {
    private lateinit var stub: StubServer

    @Before
    fun setUp() {
        stub = startStub()
    }

    @After
    fun tearDown() = stub.stop()

    @Test
    fun firstStartGetsASerialAndALaterStartKeepsItWithoutTheServer() {
        val first = launch()
        waitUntil { stub.devices.size == 1 && first.screen().texts().contains("Ready to Train") }
        val serial = stub.devices.values.single().serial
        assertTrue(first.screen().texts().contains("User ID: $serial"))

        // With the server stopped, the serial shown by the second launch cannot come from the
        // cloud and must have been kept from the first run.
        stub.stop()
        val second = launch()
        assertTrue(second.screen().texts().contains("User ID: $serial"))
    }

    @Test
    fun aRefusedActivationShowsTheFailureAndItsButtonTriesAgain() {
        // The extra path makes the server answer 404 to the activation call, so activation is
        // refused and no device is registered.
        System.setProperty(CloudSyncService.BASE_URL_PROPERTY, stub.baseUrl + "/unknown")
        val activity = launch()
        waitUntil { activity.screen().texts().contains("Profile setup failed. Please try again.") }
        assertTrue(activity.screen().texts().contains("Preparing this device profile"))
        assertEquals(0, stub.devices.size)

        System.setProperty(CloudSyncService.BASE_URL_PROPERTY, stub.baseUrl)
        activity.screen().tap("Continue")
        // HR-000001 is the first serial the server issues, so this also confirms that the refused
        // attempt registered nothing.
        waitUntil { activity.screen().texts().contains("User ID: HR-000001") }
    }
}
