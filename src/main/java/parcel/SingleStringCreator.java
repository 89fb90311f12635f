package parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads field 1 as the only string. Any other id is skipped, so extra fields do not break reading.
 */
public final class SingleStringCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validate = safeparcel.SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        while (parcel.dataPosition() < validate) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 1:
                    str = safeparcel.SafeParcelReader.createString(parcel, readInt);
                    break;
                default:
                    safeparcel.SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        safeparcel.SafeParcelReader.ensureAtEnd(parcel, validate);
        // The string is null when field 1 is absent.
        return new SingleString(str);
    }

    @Override
    public final Object[] newArray(int i) {
        return new SingleString[i];
    }
}
