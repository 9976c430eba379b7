/*
 * Handles dialog button presses for several screens, choosing the action by kind and casting
 * target and payload to the types that branch needs. Kind 0 deletes a saved verse and shows an
 * interstitial ad, kind 1 saves a search result, kind 2 updates a rating flag from the network
 * state and opens the rate intent, and any other kind navigates away from the score screen. The
 * action depends only on kind, not on which button was pressed.
 */
package app.verses

import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.NavHostFragment
import com.obtarel.amharicbible.BookmarkFragment
import com.obtarel.amharicbible.Quiz.ScoreFragment
import com.obtarel.amharicbible.R
import com.obtarel.amharicbible.SearchFragment
import java.time.LocalDate
import app.bible.BibleHelper
import model.BookmarkItem
import model.ChapterItem

// Shared dialog button listener; kind selects which screen's action runs.
class DialogClickListener(
    val kind: Int,
    val target: Any,
    val payload: Any
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        when (kind) {
            0 -> {
                val fragment = target as BookmarkFragment
                val savedVerse = payload as ChapterItem
                fragment.viewModel.delete(savedVerse)
                val activity = fragment.requireActivity()
                BibleHelper.showInterstitialAd(activity)
                Toast.makeText(fragment.context, "Deleted from favourites", Toast.LENGTH_LONG).show()
            }
            1 -> {
                val fragment = target as SearchFragment
                val item = payload as BookmarkItem
                // Unlike the save in ActionClickListener, this save takes the book name from
                // BibleHelper.getBookName(item.book) rather than from the fragment.
                fragment.viewModel.saveVerse(
                    item.chapter,
                    item.verse,
                    BibleHelper.getBookName(item.book),
                    item.text,
                    LocalDate.now().toString()
                )
                Toast.makeText(
                    fragment.context,
                    2131951649,
                    Toast.LENGTH_SHORT
                ).show()
            }
            2 -> {
                val fragment = target as ScoreFragment
                val prefs = payload as SharedPreferences
                val connectivityManager =
                    fragment.requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // With no active network the capabilities are null, so the block is skipped and
                // the flag keeps its stored value.
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)?.let { caps ->
                    when {
                        // The transports are checked in order (cellular, wifi,
                        // ethernet); the first match wins, and other transports leave the flag
                        // unchanged.
                        caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                            Log.i("Internet", "NetworkCapabilities.TRANSPORT_CELLULAR")
                            // apply() writes the preference asynchronously, so the intent below
                            // starts without waiting for the write to finish.
                            prefs.edit().putBoolean("rateApp", false).apply()
                        }
                        caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                            Log.i("Internet", "NetworkCapabilities.TRANSPORT_WIFI")
                            prefs.edit().putBoolean("rateApp", false).apply()
                        }
                        caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {
                            Log.i("Internet", "NetworkCapabilities.TRANSPORT_ETHERNET")
                            prefs.edit().putBoolean("rateApp", false).apply()
                        }
                    }
                }
                // The rate intent starts whether or not the flag changed; if the fragment has no
                // context, nothing starts.
                fragment.getContext()?.startActivity(fragment.rateAppIntent)
            }
            else -> {
                target as AppCompatButton
                val fragment = payload as ScoreFragment
                val directions = ActionOnlyNavDirections(R.id.action_scoreFragment_to_addAsAStrangerFragment)
                // Navigation goes through the fragment's own NavController, so the fragment must
                // still be attached to a navigation host.
                NavHostFragment.findNavController(fragment).navigate(directions)
            }
        }
    }
}
