/*
 * Checks two SDK utilities under Robolectric: Security's encryption round trip, and FileUtils
 * writing a trip as JSON into the trips folder and pruning that folder. The same text must encrypt
 * differently on each call, and a ciphertext with one changed byte must decrypt to the empty
 * string. The file test places a three-day-old JSON file and a text file beside a freshly written
 * trip file, then expects the cleanup call to return only the fresh file.
 */
package com.norvelin.sdk.client.utils

import android.content.Context
import android.util.Base64
import com.norvelin.sdk.client.configuration.ApplicationConfig
import com.norvelin.sdk.client.models.database.Trip
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SecurityAndFilesTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun encryptedMessageDecryptsAndTamperingIsRefused() {
        val sealed = Security.encrypt("driver secret")

        assertNotEquals(sealed, Security.encrypt("driver secret"))
        assertEquals("driver secret", Security.decrypt(sealed))
        // Adds one to the last decoded byte, so the payload keeps its length but no longer matches
        // what was sealed.
        val bytes = Base64.decode(sealed, Base64.NO_WRAP).also { it[it.size - 1] = (it[it.size - 1] + 1).toByte() }
        assertEquals("", Security.decrypt(Base64.encodeToString(bytes, Base64.NO_WRAP)))
    }

    @Test
    fun tripFileIsWrittenAndOldFilesAreCleanedUp() {
        val trip = Trip(7L, "device-1", 42L).apply { organizationTripIdentifier = "org"; uid = "uid-1" }

        val file = FileUtils.writeFileOnInternalStorage(trip, context)

        assertEquals("device-1_org_uid-1_42.json", file.name)
        assertTrue(file.readText().contains("\"device_id\":\"device-1\""))
        val old = File(ApplicationConfig.getTripsFolder(context), "old.json").apply {
            writeText("{}")
            setLastModified(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(3))
        }
        val notJson = File(ApplicationConfig.getTripsFolder(context), "notes.txt").apply { writeText("x") }

        // With 2 as the second argument, the three-day-old JSON file is deleted, and notes.txt,
        // which does not end in .json, stays on disk and is not listed.
        assertEquals(listOf(file), FileUtils.getUnremovedFiles(context, 2))
        assertFalse(old.exists())
        assertTrue(notJson.exists())
    }
}
