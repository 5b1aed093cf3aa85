package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.server.converter.StringToIntConverter;
import com.google.android.gms.common.server.converter.zaa;

import app.parcelio.ParcelReader;

/**
 * Creator for zaa.
 */
public final class ZaaCreator implements Parcelable.Creator<zaa> {
    @Override
    public final zaa createFromParcel(Parcel parcel) {
        int validateObjectHeader = ParcelReader.validateObjectHeader(parcel);

        int versionCode = 0;
        StringToIntConverter stringToIntConverter = null;

        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = parcel.readInt();
            char c = (char) readHeader;
            if (c == '\u0001') {
                versionCode = ParcelReader.readInt(parcel, readHeader);
            } else if (c != '\u0002') {
                ParcelReader.skipUnknownField(parcel, readHeader);
            } else {
                stringToIntConverter = ParcelReader.createParcelable(parcel, readHeader, StringToIntConverter.CREATOR);
            }
        }
        ParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new zaa(versionCode, stringToIntConverter);
    }

    @Override
    public final zaa[] newArray(int i) {
        return new zaa[i];
    }
}
