/*
 * Shows one book as a swipeable pager in which each page is a chapter, and opens on the chapter
 * passed in the fragment arguments. onCreate reads the book number, chapter and display name from
 * the arguments. onViewCreated hides the action bar, starts text-to-speech, loads a banner ad and
 * may show a rating prompt. It also observes the chapter list from the activity-scoped view model
 * and builds a ChaptersAdapter that shares this fragment's selection map. onDestroyView stops
 * speech, clears the shared selection buffers in BibleHelper, destroys the ad, drops the binding
 * and shows the action bar again.
 */
package com.obtarel.amharicbible

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import app.bible.BibleHelper
import app.bible.ChaptersAdapter
import app.bible.VerseClickListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import databinding.FragmentVersesBinding
import viewmodel.BibleViewModel
import java.util.Locale
import kotlin.properties.Delegates

class VersesFragment : Fragment(), TextToSpeech.OnInitListener, VerseClickListener {
    /**
     * Holds the verse selection state and is passed to every ChaptersAdapter this fragment builds,
     * so the pages and the bottom bar work from the same selection. resetView empties it.
     */
    @JvmField val selectedItems = SparseBooleanArray()
    private lateinit var viewPager: ViewPager2
    lateinit var tts: TextToSpeech
    lateinit var realName: String
    /**
     * With Delegates.notNull, reading bookNumber or chapter before onCreate has assigned them
     * throws. This happens if the fragment was created without arguments.
     */
    private var bookNumber: Int by Delegates.notNull()
    private var chapter: Int by Delegates.notNull()

    private var _binding: FragmentVersesBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, because _binding is set to null
     * afterwards and the !! would then throw.
     */
    val binding get() = _binding!!

    /**
     * Scoped to the activity, so fragments of the same activity share one view model and its data.
     */
    val viewModel by activityViewModels<BibleViewModel> {
        BibleViewModel.factory(this)
    }
    private lateinit var mAdView: AdView

    private val whatsAppUri = "https://wa.me/+10000000000".toUri()
    private val facebookUri = "https://facebook.com/example.page/".toUri()

    private val storeSearchUri = "https://play.google.com/store/search?q=pub:ExampleDeveloper&c=apps".toUri()
    private val playStoreUri="https://play.google.com/store/apps/details?id=com.example.amharicbible".toUri()

    /** Clears the verse selection and hides the bottom action bar. */
    fun resetView() {
        selectedItems.clear()
        // The BibleHelper buffers are shared across the app, so clearing them here also drops any
        // selection gathered for bookmarks, highlights, notes or copied text.
        BibleHelper.bookmarks.clear()
        BibleHelper.highlights.clear()
        BibleHelper.notes.clear()
        BibleHelper.textBuffer.setLength(0)
        binding.bottomLayout.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        arguments?.let {
            bookNumber = it.getInt(bookNameKey)
            chapter = it.getInt(chapterKey)
            realName = it.getString(realNameKey).toString()
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        BibleHelper.loadInterstitialAd( requireContext())
        BibleHelper.loadRewardedAd( requireContext())
        _binding = FragmentVersesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // tts is assigned only in onViewCreated, so this check keeps teardown from touching an
        // uninitialised property. resetView reads binding, so it must run before _binding is set
        // to null below.
        if (this::tts.isInitialized) {
            tts.run {
                stop()
                shutdown()
                resetView()
            }
        }
        mAdView.destroy()
        super.onDestroyView()
        _binding = null

        (activity as AppCompatActivity).supportActionBar?.show()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val faceIntent = Intent(Intent.ACTION_VIEW, facebookUri)
        val chatIntent = Intent(Intent.ACTION_VIEW, whatsAppUri)
        val storeIntent = Intent(Intent.ACTION_VIEW, storeSearchUri)
        val playIntent = Intent(Intent.ACTION_VIEW, playStoreUri)

        when (item.itemId) {
            R.id.dev_store -> {
                context?.startActivity(storeIntent)
                return true
            }
            R.id.play_store -> {
                context?.startActivity(playIntent)
                return true
            }
            R.id.contact -> {
                val sendIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    // The shared text ends with the store link built from playStoreUri.
                    putExtra(Intent.EXTRA_TEXT, " download my Bible App using this link \n" +playStoreUri)
                    putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
                    type = "text/plain"
                }

                // The share intent is started only if some app can handle it. Otherwise nothing
                // opens, but the item still counts as handled.
                activity?.packageManager?.let {
                    if (it.resolveActivity(sendIntent, 0) != null) {
                        startActivity(sendIntent)
                    }
                }

                return true
            }
            R.id.whatsapp -> {
                context?.startActivity(faceIntent)
                return true
            }
            R.id.fontSize -> {
                view?.findNavController()?.navigate(R.id.navigation_font)
                return true
            }
            R.id.setting -> {
                findNavController().navigate(R.id.navigation_settings)
                return true
            }

        }
        // Items not matched above fall through to the default handling.
        return super.onOptionsItemSelected(item)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The action bar stays hidden while the verses are shown
        (activity as AppCompatActivity).supportActionBar?.hide()
        viewPager = view.findViewById(R.id.viewpager)
        val sharedPreferences =
            requireActivity().getSharedPreferences(
                "com.obtarel.holybiblebible", Context.MODE_PRIVATE
            )
        tts = TextToSpeech(requireContext(), this)
        binding.bottomLayout.visibility = View.GONE
        val adInfo = requireActivity().getSharedPreferences("Ads", Context.MODE_PRIVATE)
        // A missing checkDate defaults to 0. On first use, cTime minus 0 is far past the
        // threshold, so the prompt shows.
        val adTime = adInfo.getLong("checkDate", 0)
        val cTime = System.currentTimeMillis()

        val rateApp = requireActivity().getSharedPreferences("com.obtarel.zulubible", Context.MODE_PRIVATE)
        // 4*60*60*1000 = 14,400,000 ms, which is four hours. "Remind me later" stores the current
        // time, so the prompt returns once the view is created four or more hours later. "Rate"
        // sets rateApp to false, which stops the prompt for good. Dismissing it with back stores
        // nothing, so it shows again on the next view creation.
        if ((cTime-adTime >= 4*60*60*1000) && rateApp.getBoolean("rateApp", true) ){
            val marketIntent =Intent(
                Intent.ACTION_VIEW,
                playStoreUri
            )
            val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
            builder.setIcon(R.drawable.ic_heart)
            builder.setTitle("Do you Love this App?")
            builder.setMessage(
                "We request that you rate us a 5 star on Play store.\n " +
                        "We have a dream of spreading the Word og God worldwide and your  rating and feedback is crucial in helping us achieve our goal.\n " +
                        "Thank you"
            )
            builder.setPositiveButton("Rate") { _, _ ->
                rateApp.edit().putBoolean("rateApp", false).apply()
                startActivity(marketIntent)
            }

            builder.setNegativeButton("Remind me later") { _, _ ->
                adInfo.edit().putLong("checkDate", cTime).apply()
            }

            val dialog: AlertDialog = builder.create()
            dialog.setOnShowListener {
                // The listener is used because getButton returns the dialog's buttons only once it
                // has been shown.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).isAllCaps = false
            }
            dialog.setCancelable(true)
            dialog.show()

        }


        // The extra layout is made visible only when BibleHelper.fontSize equals 3. Otherwise it
        // keeps its layout default.
        if (BibleHelper.fontSize == 3) {
            binding.linearLayout.visibility = View.VISIBLE
        }

        mAdView = view.findViewById(R.id.ad_view)


        val adRequest = AdRequest.Builder()
            .build()
        mAdView.loadAd(adRequest)
        with(viewModel) {
            // Each page is a chapter of the book; the chosen chapter's page shows first.
            chapterList(this@VersesFragment.bookNumber).observe(viewLifecycleOwner) { chapters ->
                viewPager.adapter = ChaptersAdapter(requireContext(), bookNumber, chapters, this@VersesFragment,
                    this, viewLifecycleOwner, selectedItems)
                // indexOf returns -1 when the requested chapter is absent, and ViewPager2 clamps
                // that to the first page. Passing false jumps straight to the page without a
                // smooth scroll.
                viewPager.setCurrentItem(chapters.indexOf(chapter), false)
            }

        }

        binding.run {
            // The title is set once from the starting chapter. The shown code does not update it
            // when the user swipes to another page.
            chapterTitle.text =
                realName + " :" + chapter.toString()
            chapterTitle.setOnClickListener { findNavController().navigateUp() }
            // The previous and next buttons step the pager by one. ViewPager2 clamps out-of-range
            // indexes, so pressing past either end stays on the edge page.
            button.setOnClickListener { viewPager.currentItem = viewPager.currentItem - 1 }
            nextButton.setOnClickListener { viewPager.currentItem = viewPager.currentItem + 1 }
        }


    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.about_menu, menu)
        menu.findItem(R.id.contact)
    }

    /**
     * Called to signal the completion of the TextToSpeech engine initialization.
     *
     * @param status [TextToSpeech.SUCCESS] or [TextToSpeech.ERROR].
     */
    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            // Speech is set to Locale.UK only once the engine reports success. A missing or
            // unsupported language is reported with a toast, and a failed initialisation is
            // ignored.
            val result = tts.setLanguage(Locale.UK)
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED
            ) {
                Toast.makeText(getContext(), "Language not supported!!", Toast.LENGTH_SHORT).show()
            }
        }
    }

    companion object {
        /**
         * Argument keys read in onCreate. bookNameKey carries the book number as an Int, and
         * realNameKey carries the display name shown in the title.
         */
        const val bookNameKey = "bookName"
        const val chapterKey = "chapter"
        const val realNameKey = "realName"
    }


}
