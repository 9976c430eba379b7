/*
 * Static holder for app-wide state and helpers that screens reach through the class itself. It
 * starts loading rewarded and interstitial ads into the two public ad fields, and it shows the
 * interstitial once one is stored. It plays a short sound when the enableSound preference allows
 * it. It keeps shared reading settings, the last search text and in-memory lists of bookmarks,
 * highlights and notes. getBookNumber and getBookName convert between English book names and
 * numbers 1 to 66, and getAmharicBookName gives the name for the same number in Ethiopic script.
 */
package app.bible;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public abstract class BibleHelper {

    /**
     * Shared across all screens and null until an ad is stored; each use in this class checks it
     * for null first.
     */
    public static RewardedAd rewardedAd;

    public static void loadRewardedAd(Context context) {
        AdRequest adRequest = new AdRequest.Builder().build();

        // Loading runs asynchronously in the Google Mobile Ads SDK, and the result is delivered to
        // RewardedLoadCallback rather than returned here.
        RewardedAd.load(context,"YOUR_REWARDED_AD_UNIT_ID", adRequest,
            new RewardedLoadCallback());
        // Only an ad that is already loaded gets the full screen callback here
        if(rewardedAd != null) {
            // The argument 1 marks the rewarded path; loadInterstitialAd passes 0 to the same
            // callback class.
            rewardedAd.setFullScreenContentCallback(new AdFullScreenCallback(1));
        }
    }
    /**
     * Null until an interstitial is stored; showInterstitialAd does nothing while it is null.
     */
    public static InterstitialAd interstitialAd;

    public static void loadInterstitialAd(Context context) {
        AdRequest adRequest = new AdRequest.Builder().build();
        // As with the rewarded load, the outcome arrives later in InterstitialLoadCallback, not in
        // this method.
        InterstitialAd.load(context,"YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest,
            new InterstitialLoadCallback());
        // This check runs right after the request is made, so it acts on whatever interstitial the
        // field already held, not on the one just requested.
        if(interstitialAd != null) {
            interstitialAd.setFullScreenContentCallback(new AdFullScreenCallback(0));
        }
    }

    /**
     * Shared font setting that starts at 1; typeface stays null until a caller assigns one.
     */
    public static int fontSize = 1;
    public static Typeface typeface;

    /**
     * Last search text, kept across screens; it starts as an empty string rather than null.
     */
    public static String lastQuery = "";

    /**
     * redId is a raw resource id passed to MediaPlayer.create. Playback happens only when the
     * enableSound preference is true, and a missing preference counts as true, so sound is on by
     * default.
     */
    public static void playSound(int redId, Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        boolean enableSound = sharedPreferences.getBoolean("enableSound", true);

        if (enableSound) {
            MediaPlayer mediaPlayer = MediaPlayer.create(context, redId);
            // Each call creates its own player, and releasing it on completion frees it without
            // the caller holding a reference; two quick calls therefore play overlapping sounds.
            mediaPlayer.setOnCompletionListener(MediaPlayer::release);
            mediaPlayer.start();
        }
    }

    /**
     * Shared fields: textSize is the verse text size in sp that the font screen sets, 18 until
     * then; verse starts at 0.
     */
    public static int textSize = 18, verse;

    /**
     * The final modifier fixes only the references. The raw lists and the buffer stay mutable and
     * are shared by every caller, with no synchronization in this class.
     */
    public static final ArrayList bookmarks = new ArrayList<>();
    public static final ArrayList highlights = new ArrayList<>();
    public static final ArrayList notes = new ArrayList<>();
    public static final StringBuilder textBuffer = new StringBuilder();

    /**
     * Shows the stored interstitial over the given activity; without a stored ad the call does
     * nothing and logs nothing.
     */
    public static void showInterstitialAd(FragmentActivity fragment) {

        if(interstitialAd != null) {
            interstitialAd.show(fragment);
            Log.d("WelcomeFragment", "interstitil ad showed full screen loaded");

        }
    }
    /**
     * Lowercases the name with Locale.ROOT so the lookup ignores case and does not depend on the
     * device language. For example, "Psalms" and "psalm" both give 19, while an unknown name such
     * as "Enoch" falls back to 1. A null name throws from toLowerCase.
     */
    public static int getBookNumber(String bookName) {

        // The map is rebuilt on every call. Keys are lowercase with a single space after any
        // leading digit, as in "1 samuel", so input spelled any other way misses and returns 1.
        Map<String, Integer> bookMap = MapsKt.mapOf(new Pair<>("genesis", 1),
                new Pair<>("exodus", 2),
                new Pair<>("leviticus", 3),
                new Pair<>("numbers", 4),
                new Pair<>("deuteronomy", 5),
                new Pair<>("joshua", 6),
                new Pair<>("judges", 7),
                new Pair<>("ruth", 8),
                new Pair<>("1 samuel", 9),
                new Pair<>("2 samuel", 10),
                new Pair<>("1 kings", 11),
                new Pair<>("2 kings", 12),
                new Pair<>("1 chronicles", 13),
                new Pair<>("2 chronicles", 14),
                new Pair<>("ezra", 15),
                new Pair<>("nehemiah", 16),
                new Pair<>("esther", 17),
                new Pair<>("job", 18),
                new Pair<>("psalm", 19),
                new Pair<>("psalms", 19),
                new Pair<>("proverbs", 20),
                new Pair<>("ecclesiastes", 21),
                new Pair<>("song of solomon", 22),
                new Pair<>("isaiah", 23),
                new Pair<>("jeremiah", 24),
                new Pair<>("lamentations", 25),
                new Pair<>("ezekiel", 26),
                new Pair<>("daniel", 27),
                new Pair<>("hosea", 28),
                new Pair<>("joel", 29),
                new Pair<>("amos", 30),
                new Pair<>("obadiah", 31),
                new Pair<>("jonah", 32),
                new Pair<>("micah", 33),
                new Pair<>("nahum", 34),
                new Pair<>("habakkuk", 35),
                new Pair<>("zephaniah", 36),
                new Pair<>("haggai", 37),
                new Pair<>("zechariah", 38),
                new Pair<>("malachi", 39),
                new Pair<>("matthew", 40),
                new Pair<>("mark", 41),
                new Pair<>("luke", 42),
                new Pair<>("john", 43),
                new Pair<>("acts", 44),
                new Pair<>("romans", 45),
                new Pair<>("1 corinthians", 46),
                new Pair<>("2 corinthians", 47),
                new Pair<>("galatians", 48),
                new Pair<>("ephesians", 49),
                new Pair<>("philippians", 50),
                new Pair<>("colossians", 51),
                new Pair<>("1 thessalonians", 52),
                new Pair<>("2 thessalonians", 53),
                new Pair<>("1 timothy", 54),
                new Pair<>("2 timothy", 55),
                new Pair<>("titus", 56),
                new Pair<>("philemon", 57),
                new Pair<>("hebrews", 58),
                new Pair<>("james", 59),
                new Pair<>("1 peter", 60),
                new Pair<>("2 peter", 61),
                new Pair<>("1 john", 62),
                new Pair<>("2 john", 63),
                new Pair<>("3 john", 64),
                new Pair<>("jude", 65),
                new Pair<>("revelation", 66)
        );

        Integer bookNumber = bookMap.get(bookName.toLowerCase(Locale.ROOT));
        return bookNumber != null ? bookNumber : 1;
    }
    /**
     * Inverse of getBookNumber for 1 to 65; every other value, including 0, negatives and 66,
     * yields "Revelation". Book 19 maps to "Psalm", which getBookNumber accepts, so
     * getBookNumber(getBookName(n)) returns n for every n from 1 to 66.
     */
    public static String  getBookName(int bookCode) {
        return switch (bookCode) {
            case 1 -> "Genesis";
            case 2 -> "Exodus";
            case 3 -> "Leviticus";
            case 4 -> "Numbers";
            case 5 -> "Deuteronomy";
            case 6 -> "Joshua";
            case 7 -> "Judges";
            case 8 -> "Ruth";
            case 9 -> "1 Samuel";
            case 10 -> "2 Samuel";
            case 11 -> "1 Kings";
            case 12 -> "2 Kings";
            case 13 -> "1 Chronicles";
            case 14 -> "2 Chronicles";
            case 15 -> "Ezra";
            case 16 -> "Nehemiah";
            case 17 -> "Esther";
            case 18 -> "Job";
            case 19 -> "Psalm";
            case 20 -> "Proverbs";
            case 21 -> "Ecclesiastes";
            case 22 -> "Song of Solomon";
            case 23 -> "Isaiah";
            case 24 -> "Jeremiah";
            case 25 -> "Lamentations";
            case 26 -> "Ezekiel";
            case 27 -> "Daniel";
            case 28 -> "Hosea";
            case 29 -> "Joel";
            case 30 -> "Amos";
            case 31 -> "Obadiah";
            case 32 -> "Jonah";
            case 33 -> "Micah";
            case 34 -> "Nahum";
            case 35 -> "Habakkuk";
            case 36 -> "Zephaniah";
            case 37 -> "Haggai";
            case 38 -> "Zechariah";
            case 39 -> "Malachi";
            case 40 -> "Matthew";
            case 41 -> "Mark";
            case 42 -> "Luke";
            case 43 -> "John";
            case 44 -> "Acts";
            case 45 -> "Romans";
            case 46 -> "1 Corinthians";
            case 47 -> "2 Corinthians";
            case 48 -> "Galatians";
            case 49 -> "Ephesians";
            case 50 -> "Philippians";
            case 51 -> "Colossians";
            case 52 -> "1 Thessalonians";
            case 53 -> "2 Thessalonians";
            case 54 -> "1 Timothy";
            case 55 -> "2 Timothy";
            case 56 -> "Titus";
            case 57 -> "Philemon";
            case 58 -> "Hebrews";
            case 59 -> "James";
            case 60 -> "1 Peter";
            case 61 -> "2 Peter";
            case 62 -> "1 John";
            case 63 -> "2 John";
            case 64 -> "3 John";
            case 65 -> "Jude";
            default -> "Revelation";
        };
    }
    /**
     * Uses the same numbering as getBookName, with names in Ethiopic script; as there, any id
     * outside 1 to 65 returns the entry for book 66.
     */
    public static String getAmharicBookName(int bookId) {
        switch (bookId) {
            case 1: return "ዘፍጥረት";
            case 2: return "ዘፀአት";
            case 3: return "ዘሌዋውያን";
            case 4: return "ዘኁልቍ";
            case 5: return "ዘዳግም";
            case 6: return "ኢያሱ";
            case 7: return "መሳፍንት";
            case 8: return "ሩት";
            case 9: return "1 ሳሙኤል";
            case 10: return "2 ሳሙኤል";
            case 11: return "1 ነገሥት";
            case 12: return "2 ነገሥት";
            case 13: return "1 ዜና መዋዕል";
            case 14: return "2 ዜና መዋዕል";
            case 15: return "ዕዝራ";
            case 16: return "ነህምያ";
            case 17: return "አስቴር";
            case 18: return "ኢዮብ";
            case 19: return "መዝሙር";
            case 20: return "ምሳሌ";
            case 21: return "መክብብ";
            case 22: return "ማሕልየ መሓልይ";
            case 23: return "ኢሳይያስ";
            case 24: return "ኤርምያስ";
            case 25: return "ሰቆቃወ";
            case 26: return "ሕዝቅኤል";
            case 27: return "ዳንኤል";
            case 28: return "ሆሴዕ";
            case 29: return "ኢዩኤል";
            case 30: return "አሞጽ";
            case 31: return "አብድዩ";
            case 32: return "ዮናስ";
            case 33: return "ሚክያስ";
            case 34: return "ናሆም";
            case 35: return "ዕንባቆም";
            case 36: return "ሶፎንያስ";
            case 37: return "ሐጌ";
            case 38: return "ዘካርያስ";
            case 39: return "ሚልክያስ";
            case 40: return "ማቴዎስ";
            case 41: return "ማርቆስ";
            case 42: return "ሉቃስ";
            case 43: return "ዮሐንስ";
            case 44: return "ሐዋርያት ሥራ";
            case 45: return "ሮሜ";
            case 46: return "1 ቆሮንቶስ";
            case 47: return "2 ቆሮንቶስ";
            case 48: return "ገላትያ";
            case 49: return "ኤፌሶን";
            case 50: return "ፊልጵስዩስ";
            case 51: return "ቈላስይስ";
            case 52: return "1 ተሰሎንቄ";
            case 53: return "2 ተሰሎንቄ";
            case 54: return "1 ጢሞቴዎስ";
            case 55: return "2 ጢሞቴዎስ";
            case 56: return "ቲቶ";
            case 57: return "ፊልሞና";
            case 58: return "ዕብራውያን";
            case 59: return "ያዕቆብ";
            case 60: return "1 ጴጥሮስ";
            case 61: return "2 ጴጥሮስ";
            case 62: return "1 ዮሐንስ";
            case 63: return "2 ዮሐንስ";
            case 64: return "3 ዮሐንስ";
            case 65: return "ይሁዳ";
            default: return "ራእይ";
        }
    }


}
