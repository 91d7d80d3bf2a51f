/*
 * Callback contract through which an ad reports loading, a failure with a message, being opened
 * and being clicked.
 */
package app.ads;

public interface AdListener {
  void onAdClicked();
  void onAdFailed(String str);
  void onAdLoaded();
  void onAdOpened();
}
