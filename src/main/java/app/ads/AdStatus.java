package app.ads;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * The order of constants fixes their ordinal() values. Inserting or reordering constants shifts
 * the ordinals and the order of the entries list.
 */
public enum AdStatus {
  SUCCEEDED,
  FAILED,
  SERVER_STATUS_WARNING;

  // Kotlin entries list over all constants of this enum
  private static final EnumEntries<AdStatus> entries;

  static {
    // This runs once, when the class is initialized, and wraps every constant in declaration
    // order.
    entries = EnumEntriesKt.enumEntries(AdStatus.values());
  }
}
