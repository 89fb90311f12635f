package parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds two strings written as SafeParcel fields 1 and 2. StringPairCreator reads them back by
 * those same ids.
 */
public final class StringPair extends base.CopyableParcel {
  public static final Parcelable.Creator<StringPair> CREATOR = new StringPairCreator();
  public String first;
  public String second;

  public StringPair(String first, String second) {
    checks.Checks.checkString(first);
    this.first = first;
    checks.Checks.checkString(second);
    this.second = second;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    // The header must be closed with this start value so a reader can bound the object.
    int start = androidx.activity.SafeParcelWriter.beginObjectHeader(dest, 20293);
    androidx.activity.SafeParcelWriter.writeString(dest, 1, first);
    androidx.activity.SafeParcelWriter.writeString(dest, 2, second);
    androidx.activity.SafeParcelWriter.finishObjectHeader(dest, start);
  }

  @Override
  public final base.CopyableParcel copy() {
    return new StringPair(first, second);
  }
}
