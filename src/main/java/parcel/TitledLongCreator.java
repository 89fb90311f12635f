package parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads strings 1, 2 and 4 and the long field 3 into TitledLong, in field id order.
 */
public final class TitledLongCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validate = safeparcel.SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        String str2 = null;
        // If field 3 is absent the long stays 0, which cannot be told apart from a written 0.
        long j = 0;
        String str3 = null;
        while (parcel.dataPosition() < validate) {
            int readInt = parcel.readInt();
            // The char cast keeps the 16-bit field id and drops the type bits.
            switch ((char) readInt) {
                case 1:
                    str = safeparcel.SafeParcelReader.createString(parcel, readInt);
                    break;
                case 2:
                    str2 = safeparcel.SafeParcelReader.createString(parcel, readInt);
                    break;
                case 3:
                    j = safeparcel.SafeParcelReader.readLong(parcel, readInt);
                    break;
                case 4:
                    str3 = safeparcel.SafeParcelReader.createString(parcel, readInt);
                    break;
                default:
                    safeparcel.SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        safeparcel.SafeParcelReader.ensureAtEnd(parcel, validate);
        return new TitledLong(str, str2, j, str3);
    }

    @Override
    public final Object[] newArray(int i) {
        return new TitledLong[i];
    }
}
