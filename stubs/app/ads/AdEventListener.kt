// Stand-in for the Loyal Ads SDK full-screen ad listener (an ad service is not rebuilt here): the callbacks AppOpenAdManager implements.
package app.ads

interface AdEventListener {
    fun onAdLoaded()
    fun onAdLoadFailed(adUnitIdentifier: String, error: String)
    fun onAdShowed()
    fun onAdShowFailed(error: String)
    fun onAdClicked()
    fun onAdDismissed()
    fun onPaidEvent(revenue: Double)
}
