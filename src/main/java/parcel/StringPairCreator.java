package parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Inverse of StringPair.writeToParcel: field 1 maps to first and field 2 to second.
 */
public final class StringPairCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validate = safeparcel.SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        String str2 = null;
        while (parcel.dataPosition() < validate) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 1:
                    str = safeparcel.SafeParcelReader.createString(parcel, readInt);
                    break;
                case 2:
                    str2 = safeparcel.SafeParcelReader.createString(parcel, readInt);
                    break;
                default:
                    safeparcel.SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        safeparcel.SafeParcelReader.ensureAtEnd(parcel, validate);
        // A missing field passes null to the StringPair constructor, which runs checkString on it.
        return new StringPair(str, str2);
    }

    @Override
    public final Object[] newArray(int i) {
        return new StringPair[i];
    }
}
