/*
 * Hosts the app's Compose UI and hands shared services down to screens through composition locals.
 * Hilt injects the DAOs, image loader, preferences, payment agent and ad objects into the fields
 * before onCreate runs its body. onCreate starts an IO coroutine that prepares app state and
 * payments, while a main-thread coroutine waits on a channel for that work to finish. The
 * main-thread coroutine then sets up ads for non-premium users and installs the content. The
 * composition reads premium status live and supplies it, together with the other services, to the
 * navigation host.
 */
package com.dalritor.voaplayer.ui.main

import android.app.Activity
import android.os.Bundle
import android.util.DisplayMetrics
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import coil.ImageLoader
import com.dalritor.voaplayer.R
import com.dalritor.voaplayer.ad.AdInterstitial
import com.dalritor.voaplayer.ad.AdNative
import com.dalritor.voaplayer.ad.AdRewarded
import com.dalritor.voaplayer.database.dao.AppStateDao
import com.dalritor.voaplayer.database.dao.ArticleDigestDao
import com.dalritor.voaplayer.database.dao.initialize
import com.dalritor.voaplayer.payment.PaymentAgent
import com.dalritor.voaplayer.preference.VoaplayerPreferences
import com.dalritor.voaplayer.ui.permission.PermissionHandler
import com.dalritor.voaplayer.ui.theme.VoaplayerTheme
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.android.gms.ads.MobileAds
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Each local below has a default that is used only when no provider encloses the reader; the
 * nullable ones resolve to null, so screens must handle a missing value.
 */
val LocalCoilImageLoader = compositionLocalOf<ImageLoader?> { null }
val LocalAdWidth = compositionLocalOf<Int> { 0 }
val LocalArticleDigestDao = compositionLocalOf<ArticleDigestDao?> { null }
val LocalPermissionHandler = compositionLocalOf<PermissionHandler?> { null }
val LocalExitHandler = compositionLocalOf<ExitHandler?> { null }
val LocalPremiumUser = compositionLocalOf<Boolean?> { null }
/**
 * onCreate provides no value for this local, so readers get the list from the default factory.
 */
val LocalDownloadingList = compositionLocalOf<MutableList<String>> { mutableListOf<String>() }
/**
 * onCreate overrides this default with its own ad unit id.
 */
val LocalTopBannerAdUnitId = compositionLocalOf<String> { "YOUR_TOP_BANNER_AD_UNIT_ID" }
val LocalPreference = compositionLocalOf<VoaplayerPreferences?> { null }

@AndroidEntryPoint
@ExperimentalComposeUiApi
@ExperimentalMaterialApi
@ExperimentalFoundationApi
@ExperimentalAnimationApi
class MainActivity : Hilt_MainActivity() {
    @Inject
    lateinit var articleDigestDao: ArticleDigestDao

    @Inject
    lateinit var appStateDao: AppStateDao

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var preferences: VoaplayerPreferences

    @Inject
    lateinit var paymentAgent: PaymentAgent

    @Named("adGoLearning")
    @Inject
    lateinit var adGoLearning: AdInterstitial

    @Named("adCatchMoreTrials")
    @Inject
    lateinit var adCatchMoreTrials: AdInterstitial

    @Named("adLetsLearnEnglish")
    @Inject
    lateinit var adLetsLearnEnglish: AdInterstitial

    @Named("adShowMoreExamples")
    @Inject
    lateinit var adShowMoreExamples: AdInterstitial

    @Named("adEndOfStory")
    @Inject
    lateinit var adEndOfStory: AdNative

    @Named("adEndOfUpdates")
    @Inject
    lateinit var adEndOfUpdates: AdNative

    @Named("adEndOfWordBook")
    @Inject
    lateinit var adEndOfWordBook: AdNative

    @Named("adEndOfSelections")
    @Inject
    lateinit var adEndOfSelections: AdNative

    @Named("adEndOfQuiz")
    @Inject
    lateinit var adEndOfQuiz: AdNative

    @Inject
    lateinit var adGetMoreTrials: AdRewarded

    /**
     * Unbuffered, so the send in initialize suspends until the main coroutine receives it; the
     * Boolean sent carries no meaning beyond the signal.
     */
    private val initializerChannel = Channel<Boolean>()

    /**
     * App state is initialized before the payment agent, and the signal goes out only after both
     * calls return normally.
     */
    private suspend fun initialize(activity: Activity) {
        appStateDao.initialize()

        paymentAgent.initialize(activity)

        initializerChannel.send(true)
    }

    /**
     * Calculate screen width for native ad
     */
    internal val adWidth: Int get() {
        val defaultDisplay = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        defaultDisplay.getMetrics(outMetrics)

        // Converts pixels to density-independent units and drops the fraction: 1080 px at density
        // 2.625 gives 411.43, so 411.
        return (outMetrics.widthPixels / outMetrics.density).toInt()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set style
        setTheme(R.style.Theme_Voaplayer_DayNight)       // Switch theme

        // initialization
        lifecycleScope.launch(Dispatchers.IO) {
            initialize(this@MainActivity)
        }

        lifecycleScope.launch(Dispatchers.Main) {
            // Suspends until initialize sends, so app state and premium status are ready before
            // ads or content are set up.
            initializerChannel.receive()

            // The LiveData value may still be null, and null is not equal to false, so ads load
            // only when the user is known to be non-premium.
            if (paymentAgent.isPremiumUser().value == false) {
                // load AD
                MobileAds.initialize(this@MainActivity) {}

                adGoLearning.initialize(this@MainActivity)
                adCatchMoreTrials.initialize(this@MainActivity)
                adLetsLearnEnglish.initialize(this@MainActivity)
                adShowMoreExamples.initialize(this@MainActivity)

                adEndOfStory.initialize(this@MainActivity)
                adEndOfUpdates.initialize(this@MainActivity)
                adEndOfWordBook.initialize(this@MainActivity)
                adEndOfSelections.initialize(this@MainActivity)
                adEndOfQuiz.initialize(this@MainActivity)

                adGetMoreTrials.initialize(this@MainActivity)
            }

            // With true, the decor view keeps content inside the system bars instead of drawing
            // behind them.
            WindowCompat.setDecorFitsSystemWindows(window, true)

            setContent {
                // Starts as false and recomposes this block whenever the payment agent posts a new
                // premium state.
                val premiumUser by paymentAgent.isPremiumUser().observeAsState(false)

                // The result callback is empty, so a grant or denial triggers nothing here; the
                // launcher is only handed to PermissionHandler.
                val permissionLauncher = rememberLauncherForActivityResult(
                    ActivityResultContracts.RequestPermission()
                ) { }

                // Each recomposition of this block re-measures adWidth and builds new
                // PermissionHandler and ExitHandler objects.
                CompositionLocalProvider(
                    LocalCoilImageLoader provides imageLoader,
                    LocalAdWidth provides adWidth,
                    LocalArticleDigestDao provides articleDigestDao,
                    LocalPermissionHandler provides
                            PermissionHandler(this@MainActivity, permissionLauncher),
                    LocalExitHandler provides ExitHandler(this@MainActivity),
                    LocalPremiumUser provides premiumUser,
                    LocalTopBannerAdUnitId provides "ca-app-pub-0000000000000000/0000000000",
                    LocalPreference provides preferences
                ) {
                    VoaplayerTheme {
                        ProvideWindowInsets {
                            // The first screen comes from stored preferences rather than from the
                            // function's default route.
                            VoaplayerMain(startDestination = preferences.startDestination)
                        }
                    }
                }
            }
        }
    }
}
