/*
 * Checks the view model against the sample database rows. It covers read queries (chapter numbers
 * as LiveData and as a flow, Old and New Testament book lists, the combined verse list with
 * headers, search and lookup by id) and a bookmark save followed by a delete. Flow checks take the
 * first emission. The LiveData chapter list needs an observer and a wait before it holds a value.
 */
package com.obtarel.amharicbible

import org.robolectric.RuntimeEnvironment
import database.BibleDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import model.HeaderItem
import org.junit.Assert.assertEquals
import org.junit.Test
import viewmodel.BibleViewModel

class DataTest : AppTest() {
    /**
     * Built in a field initializer, so the database is opened on the application that Robolectric
     * supplies to the running test.
     */
    private val model = BibleViewModel(BibleDatabase.get(RuntimeEnvironment.getApplication()).verseDao())

    @Test
    fun queriesReturnTheSampleRows() = runBlocking<Unit> {
        val chapters = model.chapterList(1)
        // An empty observer makes the LiveData active. Without it, a lazily filled value could
        // stay null and the wait below would never end.
        chapters.observeForever {}
        waitFor { chapters.value != null }
        assertEquals(listOf(1, 2), chapters.value)
        assertEquals(listOf(1, 2), model.getChapters(1).first().map { it.chapter })
        assertEquals(listOf(1, 19), model.getOldTestamentBooks().first().map { it.book })
        assertEquals(listOf(40, 43), model.getNewTestamentBooks().first().map { it.book })
        // The second entry of the combined list is the header for book 19 with its Amharic name,
        // so headers are mixed in among the verse rows.
        assertEquals(HeaderItem(19, "መዝሙር"), model.getAllVerses().first()[1])
        assertEquals(listOf(9), model.searchVerses("ቃል").first().map { it.id })
        // A query with no match still emits an empty list, so first() returns instead of hanging.
        assertEquals(emptyList<Any>(), model.searchVerses("no such words").first())
        // single() also asserts that id 10 matches exactly one row, here John 3:16.
        model.getVerseById(10).first().single().run { assertEquals(listOf(43, 3, 16), listOf(book, chapter, verse)) }
    }

    @Test
    fun saveThenDeleteChangesTheSavedList() = runBlocking<Unit> {
        model.saveVerse(3, 16, "ዮሐንስ", "በእርሱ የሚያምን", "2026-12-12")
        // first { } skips any emission made before the saved row appears. The timeout turns a lost
        // write into a failure rather than a hang.
        val saved = withTimeout(5000) { model.getBookmarkList().first { it.isNotEmpty() } }.single()
        // The fifth argument given to saveVerse comes back as translation, and chapter and verse
        // come back as numbers.
        assertEquals(listOf("ዮሐንስ", "3", "16", "በእርሱ የሚያምን", "2026-12-12"),
            listOf(saved.book, "${saved.chapter}", "${saved.verse}", saved.text, saved.translation))
        model.delete(saved)
        withTimeout(5000) { model.getBookmarkList().first { it.isEmpty() } }
    }
}
