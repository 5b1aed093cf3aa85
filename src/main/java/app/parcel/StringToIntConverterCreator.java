/*
 * Rebuilds a StringToIntConverter from a Parcel. It reads tagged fields until the end position
 * returned by the object-header check, then hands the version code and entry list to the
 * constructor; newArray only allocates.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.server.converter.StringToIntConverter;
import com.google.android.gms.common.server.converter.zac;

import app.parcelio.ParcelReader;

import java.util.ArrayList;

/** A Creator for {@link StringToIntConverter}. */
public final class StringToIntConverterCreator
    implements Parcelable.Creator<StringToIntConverter> {
  @Override
  public final StringToIntConverter createFromParcel(Parcel parcel) {
    int headerSize = ParcelReader.validateObjectHeader(parcel);
    // These defaults stand when a field is absent: version 0 and a null list.
    int versionCode = 0;
    ArrayList<zac> stringsToIntConverterEntries = null;
    while (parcel.dataPosition() < headerSize) {
      int fieldHeader = parcel.readInt();
      // Casting to char keeps the low 16 bits of the header as the field id. For example, id 2 is
      // read as a typed list through zac.CREATOR, and any id other than 1 or 2 is skipped.
      switch ((char) fieldHeader) {
        case 1:
          versionCode = ParcelReader.readInt(parcel, fieldHeader);
          break;
        case 2:
          stringsToIntConverterEntries =
              ParcelReader.createTypedList(parcel, fieldHeader, zac.CREATOR);
          break;
        default:
          ParcelReader.skipUnknownField(parcel, fieldHeader);
          break;
      }
    }
    ParcelReader.ensureAtEnd(parcel, headerSize);
    return new StringToIntConverter(versionCode, stringsToIntConverterEntries);
  }

  @Override
  public final StringToIntConverter[] newArray(int size) {
    return new StringToIntConverter[size];
  }
}
