package com.brivono.track.find.gps.api

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import trackerserver.ServerRule

@RunWith(RobolectricTestRunner::class)
class RestApiTest {
    @get:Rule
    val rule = ServerRule()

    private val app: Context = ApplicationProvider.getApplicationContext()

    private fun code() = runBlocking { ApiRequests.GetSecureCodeRequest(app).execute() }
        .getOrThrow()!!.getString(ApiRequests.Keys.SECURE_CODE)

    @Test
    fun keepsAnAnswerForItsTtlThenAsksAgainAndServesTheStaleCopyWhenTheServerIsGone() {
        rule.server.codeTtlMillis = 500
        val code = code()
        assertEquals(code, code())
        assertEquals(1, rule.server.calls("code/get"))

        Thread.sleep(600)
        assertEquals(code, code())
        assertEquals(2, rule.server.calls("code/get"))

        rule.server.stop()
        Thread.sleep(600)
        assertEquals(code, code())
    }
}
