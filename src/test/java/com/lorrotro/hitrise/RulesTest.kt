/*
 * Plain JUnit checks, run without Robolectric, of the palette fallback and of how CloudSyncService
 * reports a server it cannot reach.
 */
package com.lorrotro.hitrise

import com.lorrotro.hitrise.auth.ActivationState
import com.lorrotro.hitrise.cloud.CloudSyncService
import com.lorrotro.hitrise.model.AppLanguage
import java.io.IOException
import java.net.ServerSocket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class RulesTest {
    @Test
    fun aStoredPaletteIdThatIsUnknownOrMissingFallsBackToTheDefault() {
        assertEquals(HitRisePalettes.DEFAULT_ID, HitRisePalettes.byId("gone").id)
        assertEquals(HitRisePalettes.DEFAULT_ID, HitRisePalettes.byId(null).id)
        assertEquals("Deep Blue Pink", HitRisePalettes.byId("p01").displayName(AppLanguage.English))
    }

    @Test
    fun anUnreachableCloudGivesFailedResultsAndFailedLists() {
        // Binding port 0 and closing the socket right away yields a port with nothing listening,
        // so every call to it fails to connect.
        val closedPort = ServerSocket(0).use { it.localPort }
        System.setProperty(CloudSyncService.BASE_URL_PROPERTY, "http://127.0.0.1:$closedPort")
        val service = CloudSyncService()
        assertFalse(service.activate("device").success)
        val update = service.updateProfile(ActivationState("HR-1", "token", null), "Ali", AppLanguage.Thai, "#10BDAA", "1.0.0")
        // Activation and profile updates report failure in their results, with reason network
        // here. The list call below throws IOException instead.
        assertEquals("network", update.reason)
        try {
            service.listSoundEffects()
            throw AssertionError("a list from an unreachable cloud")
        } catch (expected: IOException) {
        }
    }
}
