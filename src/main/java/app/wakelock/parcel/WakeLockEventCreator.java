/*
 * Rebuilds a WakeLockEvent from a Parcel laid out as tagged fields. Each field starts with an int
 * header whose low 16 bits pick the field number, and the loop dispatches on that number until it
 * reaches the end position from validateObjectHeader. Fields that never appear keep their zero,
 * false or null defaults. Field numbers with no case, such as 3, 7 and 9, go to skipUnknownField.
 */
package app.wakelock.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.stats.WakeLockEvent;

import java.util.ArrayList;

import app.parcel.ParcelReader;

public final class WakeLockEventCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Marks where this object's fields stop; the loop reads headers only while the position
        // stays before it.
        int end = ParcelReader.validateObjectHeader(parcel);
        long field2 = 0;
        long field8 = 0;
        long field16 = 0;
        String field4 = null;
        ArrayList<String> field6 = null;
        String field12 = null;
        String field10 = null;
        String field13 = null;
        String field17 = null;
        int field1 = 0;
        int field11 = 0;
        int field5 = 0;
        int field14 = 0;
        float field15 = 0.0f;
        boolean field18 = false;
        // If a field number occurs twice, the later value wins, because each case simply reassigns
        // its local.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting to char keeps only the low 16 bits, and the literals '\n', '\f' and '\r' are
            // just 10, 12 and 13. For example, header 0x0004000A casts to 0x000A, which is 10 and
            // selects case '\n'.
            switch ((char) header) {
                case 1:
                    field1 = ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    field2 = ParcelReader.readLong(parcel, header);
                    break;
                case 4:
                    field4 = ParcelReader.createString(parcel, header);
                    break;
                case 5:
                    field5 = ParcelReader.readInt(parcel, header);
                    break;
                case 6:
                    field6 = ParcelReader.createStringList(parcel, header);
                    break;
                case 8:
                    field8 = ParcelReader.readLong(parcel, header);
                    break;
                case '\n':
                    field10 = ParcelReader.createString(parcel, header);
                    break;
                case 11:
                    field11 = ParcelReader.readInt(parcel, header);
                    break;
                case '\f':
                    field12 = ParcelReader.createString(parcel, header);
                    break;
                case '\r':
                    field13 = ParcelReader.createString(parcel, header);
                    break;
                case 14:
                    field14 = ParcelReader.readInt(parcel, header);
                    break;
                case 15:
                    field15 = ParcelReader.readFloat(parcel, header);
                    break;
                case 16:
                    field16 = ParcelReader.readLong(parcel, header);
                    break;
                case 17:
                    field17 = ParcelReader.createString(parcel, header);
                    break;
                case 18:
                    field18 = ParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Runs after every field has been consumed, with the same end bound the loop used.
        ParcelReader.ensureAtEnd(parcel, end);
        // The constructor's argument order differs from the field-number order (field11 is third,
        // field8 is eighth), so a new field must be placed by the constructor's signature, not by
        // its number.
        return new WakeLockEvent(field1, field2, field11, field4, field5, field6, field12, field8, field14, field10, field13, field15, field16, field17, field18);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        // The array is created as WakeLockEvent[] even though the return type is Object[], so
        // callers can cast it back to WakeLockEvent[].
        return new WakeLockEvent[size];
    }
}
