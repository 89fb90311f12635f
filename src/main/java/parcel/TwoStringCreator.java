package parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads fields 1 and 2 as strings into a TwoStringPair and skips any other field id.
 */
public final class TwoStringCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validate = safeparcel.SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        String str2 = null;
        while (parcel.dataPosition() < validate) {
            int readInt = parcel.readInt();
            // Casting to char keeps the low 16 bits, which carry the field id.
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
        // A field that was never written stays null.
        return new TwoStringPair(str, str2);
    }

    @Override
    public final Object[] newArray(int i) {
        return new TwoStringPair[i];
    }
}
