package parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads seven SafeParcel fields into ExtendedInfo. Ids 3 and 5 are booleans and the rest are
 * strings.
 */
public final class ExtendedInfoCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validate = safeparcel.SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        String str5 = null;
        // Absent fields default to null strings and false booleans.
        boolean z = false;
        boolean z2 = false;
        while (parcel.dataPosition() < validate) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 1:
                    str = safeparcel.SafeParcelReader.createString(parcel, readInt);
                    break;
                case 2:
                    str2 = safeparcel.SafeParcelReader.createString(parcel, readInt);
                    break;
                case 3:
                    z = safeparcel.SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 4:
                    str3 = safeparcel.SafeParcelReader.createString(parcel, readInt);
                    break;
                case 5:
                    z2 = safeparcel.SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 6:
                    str4 = safeparcel.SafeParcelReader.createString(parcel, readInt);
                    break;
                case 7:
                    str5 = safeparcel.SafeParcelReader.createString(parcel, readInt);
                    break;
                default:
                    safeparcel.SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Fails unless reading stopped exactly at the object end.
        safeparcel.SafeParcelReader.ensureAtEnd(parcel, validate);
        // Arguments follow field id order, 1 through 7, so a new field must also be slotted in by
        // id.
        return new ExtendedInfo(str, str2, z, str3, z2, str4, str5);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ExtendedInfo[i];
    }
}
