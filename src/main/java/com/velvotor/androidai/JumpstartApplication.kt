/*
 * Sets up app-wide services when the process starts: ads configuration, verbose logging and SDK
 * configuration from stored preferences. The ad SDK and the app-open ad manager are started only
 * for users that AdsConfig does not report as subscribed. The ad SDK reports its outcome through a
 * callback that writes the shared sdkInitialized flag, which other code reads through
 * isSdkInitialized.
 */
package com.velvotor.androidai

import android.util.Log
import ads.AdSdk
import app.ads.AdStatus
import app.HiltApplication
import appopen.AppOpenAdManager
import javax.inject.Inject
import logging.LogLevel
import logging.LoggingConfig
import sdk.SdkConfigurator
import util.AdsConfig

/**
 * 应用主类，用于初始化应用程序级别的服务和配置。
 * 
 * 该类在应用生命周期中执行关键的初始化任务:
 * 1. 初始化广告解决方案和SDK (如果用户不是无广告用户)
 * 2. 确保广告基础服务在广告SDK初始化前设置
 */
class JumpstartApplication : HiltApplication() {

    @Inject
    lateinit var appOpenAdManager: AppOpenAdManager

    /**
     * 应用创建时的生命周期回调，执行所有必要的初始化操作。
     * 
     * 该方法确保了广告SDK在无广告用户不会被初始化。
     */
    override fun onCreate() {
        super.onCreate()
        
        // 1. 基础初始化 - 广告相关服务
        AdsConfig.initialize(this)
        enableVerboseLogging()

        SdkConfigurator.initialize(this, "YOUR_API_KEY")

        val prefs = getSharedPreferences("app_prefs", MODE_PRIVATE)
        SdkConfigurator.applyPreferences(prefs)

        // 2. 广告SDK初始化 - 只有在用户不是无广告用户时才初始化
        if (!AdsConfig.isSubscribed()) {
            initLoyalAdsSdk()
            appOpenAdManager.init()
        }
    }

    private fun enableVerboseLogging() {
        LoggingConfig.enable(this, LogLevel.VERBOSE)
    }

    companion object {
        /**
         * Volatile makes a write from the SDK callback visible to readers on other threads. The
         * flag stays false until a SUCCEEDED or SERVER_STATUS_WARNING status arrives.
         */
        @Volatile
        private var sdkInitialized: Boolean = false

        /**
         * 检查SDK是否已初始化
         * @return Boolean 表示广告SDK是否已成功初始化
         */
        fun isSdkInitialized(): Boolean = sdkInitialized
    }

    private fun initLoyalAdsSdk() {
        Log.d("JumpstartApplication", "Initializing LoyalAds SDK...")

        // This only catches exceptions thrown while initialize is being called. Failures reported
        // later through the callback arrive as AdStatus.FAILED instead.
        try {
            AdSdk.getInstance().initialize(
                this,
                "2"
            ) { status, exception ->
                when (status) {
                    AdStatus.SUCCEEDED -> {
                        Log.d("JumpstartApplication", "✅ Loyal Ads SDK initialized successfully")
                        sdkInitialized = true
                    }
                    AdStatus.FAILED -> {
                        Log.e(
                            "JumpstartApplication",
                            "❌ Loyal Ads SDK initialization failed",
                            exception
                        )
                        sdkInitialized = false
                    }
                    AdStatus.SERVER_STATUS_WARNING -> {
                        Log.w(
                            "JumpstartApplication",
                            "⚠️ Loyal Ads SDK initialized with server warning",
                            exception
                        )
                        // A server warning still counts as initialized, so isSdkInitialized
                        // returns true.
                        sdkInitialized = true
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(
                "JumpstartApplication",
                "Exception during Loyal Ads SDK initialization",
                e
            )
        }
    }


}
