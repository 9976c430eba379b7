package com.obtarel.amharicbible

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.bible.BibleHelper
import database.BibleDatabase
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File
import java.time.Duration

/** Starts the app as a user does and waits for Room, which answers on its own threads. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
abstract class AppTest {
    lateinit var activity: MainActivity

    fun start(): MainActivity {
        // setup() runs create, start and resume; idle then lets the first frame lay out.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        return activity
    }

    /** Opens a destination of the graph from the start, as a row does. */
    fun <T : Fragment> open(id: Int, args: android.os.Bundle? = null): T {
        // Starts the activity lazily, so a test can begin with open.
        if (!::activity.isInitialized) start()
        activity.findNavController(R.id.nav_host).navigate(id, args)
        idle()
        return current()
    }

    /** Opens a top-level screen by its item in the options menu. */
    fun <T : Fragment> menu(id: Int): T {
        if (!::activity.isInitialized) start()
        shadowOf(activity).clickMenuItem(id)
        idle()
        return current()
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Fragment> current() = activity.supportFragmentManager.findFragmentById(R.id.nav_host)!!
        .childFragmentManager.primaryNavigationFragment as T

    fun destination() = activity.findNavController(R.id.nav_host).currentDestination!!.id

    /** Runs what the main thread has due, a frame ahead, so that views lay out and draw. */
    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    fun waitFor(condition: () -> Boolean) {
        // Gives up after 300 tries of about 10 ms each, roughly three seconds, then fails with the
        // message.
        for (i in 0 until 300) {
            if (condition()) return
            // Sleeps so that Room's own threads can answer before the main looper runs again.
            Thread.sleep(10)
            idle()
        }
        assertTrue("condition not met in time", condition())
    }

    /** The rows of the list that list() finds, once it shows at least count of them. */
    fun rows(count: Int, list: () -> RecyclerView?): List<View> {
        // Checks childCount too, so the rows must be laid out, not just counted by the adapter.
        waitFor { list().let { it != null && it.adapter != null && it.adapter!!.itemCount >= count && it.childCount >= count } }
        return list()!!.let { shown -> (0 until shown.childCount).map { shown.getChildAt(it) } }
    }

    fun read(book: Int = 1, chapter: Int = 1, name: String = "ዘፍጥረት"): VersesFragment {
        // Reset so that a later check sees only the dialogs this test opened.
        ShadowAlertDialog.reset()
        return open(R.id.versesFragment, bundleOf(
            VersesFragment.bookNameKey to book, VersesFragment.chapterKey to chapter, VersesFragment.realNameKey to name))
    }

    /** The verse rows of the page that the reading screen shows. */
    fun verses(fragment: VersesFragment, count: Int) = rows(count) {
        val pager = fragment.view?.findViewById<ViewPager2>(R.id.viewpager)
        val pages = pager?.getChildAt(0) as RecyclerView?
        pages?.findViewHolderForAdapterPosition(pager!!.currentItem)?.itemView as RecyclerView?
    }

    fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    fun screenshot(name: String) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // Written under target, which must exist or the stream throws.
        File("target/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @After
    fun reset() {
        // The singleton is closed and cleared so the next test builds a fresh database.
        BibleDatabase::class.java.getDeclaredField("instance").run {
            isAccessible = true
            (get(null) as BibleDatabase?)?.close()
            set(null, null)
        }
        // BibleHelper state is static and outlives a test, so it is set back to fixed values.
        BibleHelper.bookmarks.clear()
        BibleHelper.highlights.clear()
        BibleHelper.notes.clear()
        BibleHelper.textBuffer.setLength(0)
        BibleHelper.fontSize = 1
        BibleHelper.textSize = 18
        BibleHelper.lastQuery = ""
    }
}
