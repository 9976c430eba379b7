/*
 * Covers the score screen's dialogs. "No" asks for a non-cancelable confirmation before going to
 * the add-as-a-stranger screen, while "Rate" opens the store page. Whether rating stops later asks
 * depends on the network: the rateApp preference turns false on Wi-Fi but stays true with no
 * network or on Bluetooth. The helpers act on the newest alert dialog and idle after each click.
 */
package com.obtarel.amharicbible

import android.app.AlertDialog
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.Button
import com.obtarel.amharicbible.Quiz.ScoreFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowNetworkCapabilities

class ScoreTest : AppTest() {
    private fun dialog() = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog

    private fun click(button: Int) {
        dialog().getButton(button).performClick()
        idle()
    }

    /**
     * The default of true means that a missing key still counts as asking to rate.
     */
    private fun rateApp() = activity.getSharedPreferences("com.obtarel.zulubible", Context.MODE_PRIVATE).getBoolean("rateApp", true)

    /** Opens the score screen with the device on the given transport, or with no network, and taps "Rate". */
    private fun rateOn(transport: Int?) {
        start()
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)
        // No network is modelled by making the default network inactive. Otherwise the active
        // network gets capabilities with only the chosen transport.
        if (transport == null) shadowOf(connectivity).setDefaultNetworkActive(false)
        else shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(transport) })
        menu<ScoreFragment>(R.id.scoreFragment)
        // The score screen opens with the rating dialog. Its positive button starts the store
        // intent whatever the network.
        click(AlertDialog.BUTTON_POSITIVE)
        assertEquals("https://play.google.com/store/apps/details?id=com.example.amharicbible",
            shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun noAsksToConfirmThenAddsAsAStranger() {
        val no = menu<ScoreFragment>(R.id.scoreFragment).requireView().findViewById<Button>(R.id.btnNo)
        // Dismisses the rating dialog first, so the next dialog is the "No" confirmation.
        click(AlertDialog.BUTTON_NEGATIVE)
        no.performClick()
        assertFalse(shadowOf(dialog()).isCancelable)
        assertEquals("Continue as a stranger?", shadowOf(dialog()).title)
        // Declining the confirmation closes it and keeps the user on the score screen.
        click(AlertDialog.BUTTON_NEGATIVE)
        assertFalse(dialog().isShowing)
        assertEquals(R.id.scoreFragment, destination())
        no.performClick()
        click(AlertDialog.BUTTON_POSITIVE)
        assertEquals(R.id.addAsAStrangerFragment, destination())
    }

    @Test
    fun rateOpensTheStorePageAndStopsAsking() {
        rateOn(NetworkCapabilities.TRANSPORT_WIFI)
        assertFalse(rateApp())
        // Clearing the dialogs means a dialog from the first visit cannot pass the null check. The
        // second visit must show none.
        ShadowAlertDialog.reset()
        menu<ScoreFragment>(R.id.scoreFragment)
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }

    @Test
    fun rateKeepsAskingWithoutANetworkOrOnAnotherTransport() {
        rateOn(null)
        assertTrue(rateApp())
        reset()
        rateOn(NetworkCapabilities.TRANSPORT_BLUETOOTH)
        assertTrue(rateApp())
    }
}
